/*
 * Shows the teacher's leave records as a paged list with pull-to-refresh and load-more. onCreate
 * takes the context, then onCreateView wires the RecyclerView, the adapter over the records list,
 * the empty-state view and both listeners, and loads the first page. loadRecords posts pageNum
 * with a page size of 20. On code 200 it either clears or appends, removes duplicates, hands the
 * resulting new list to the adapter and toggles the empty layout. pageNum and totalPages are
 * shared: onLoadMore advances pageNum before sending, and the callback steps it back when a
 * load-more fails.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.VacationRecordEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.VacationRecordAdapter;
import app.config.HttpApi;
import app.net.ApiClient;
import app.net.callback.StringCallback;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

public class MyVacationRecordFragment extends Fragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = "VacationRecordFragment";
    /**
     * Set in onCreate, which runs before onCreateView, so the setup calls there can use it.
     */
    public Context context;
    public VacationRecordAdapter adapter;
    public RelativeLayout emptyLayout;

    /**
     * One-based number of the page most recently requested.
     */
    public int pageNum = 1;
    /**
     * Stays 0 until the first successful reply, so a load-more before then fails the pageNum <
     * totalPages test and shows the no-more-data toast.
     */
    public int totalPages = 0;

    /**
     * Replaced by a new deduplicated list on every successful reply, so the adapter's reference
     * has to be reassigned each time.
     */
    public ArrayList<VacationRecordEntity.DataBean.ListBean> records = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vacation_record2, container, false);
        RecyclerView rvRecord = rootView.findViewById(R.id.rv_record);
        SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.srl_refresh);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        View emptyView = rootView.findViewById(R.id.empty_view);
        ImageView emptyImg = emptyView.findViewById(R.id.iv_empty_img);
        TextView tvEmptyText = emptyView.findViewById(R.id.tv_empty_text);

        CommonUtils.setTextFromRes(context, R.string.there_is_no_vacation_record, tvEmptyText);
        emptyImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_empty_file_wxts));
        refreshLayout.setOnLoadMoreListener(this);
        // The refresh listener is assigned through the layout's public field, not through a
        // setter.
        refreshLayout.mRefreshListener = this;
        rvRecord.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VacationRecordAdapter(context, records);
        rvRecord.setAdapter(adapter);
        adapter.clickListener = new AdapterListenerWrapper(this);

        // First load appends to the empty list and shows no dialog.
        loadRecords(false, false);
        return rootView;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 plus isRefresh true makes a successful reply replace the list with page
        // 1. The indicator is finished as soon as the request is sent.
        pageNum = 1;
        loadRecords(true, true);
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pageNum 2 and totalPages 3 this requests page 3; with pageNum 3 it only shows the
        // toast.
        if (pageNum < totalPages) {
            pageNum++;
            loadRecords(false, true);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        } else {
            CommonUtils.showToast(context, R.string.means_no_more_data);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
    }

    /**
     * isRefresh chooses clear-then-add over append; showDialog is passed straight to
     * StringCallback.
     */
    public final void loadRecords(boolean isRefresh, boolean showDialog) {
        String recordUrl = "/basic/edu/cloud/schooloa/system/teacher/leaveRecord";
        String token = UserBean.getInstance().getToken();

        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        HttpApi.postJsonWithToken(recordUrl, token, new JSONObject(params).toString(), new StringCallback(context, showDialog, new ResponseHandler<String>() {
            @Override
            public void onStart() {
                CommonUtils.showStringRes(context, R.string.get_vacation_record, context);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // Rolls back a failed load-more: if page 3 fails, pageNum returns to 2, so the
                    // next load-more asks for page 3 again. A refresh is not rolled back, since it
                    // already sits at 1.
                    if (code != 200 && !isRefresh && pageNum > 1) pageNum--;
                    if (code == 200) {
                        VacationRecordEntity entity = new Gson().fromJson(response.body(), VacationRecordEntity.class);
                        if (isRefresh) records.clear();
                        // Total page count comes from the reply's data, so it can change between
                        // pages.
                        totalPages = entity.getData().getPages();
                        records.addAll(entity.getData().getList());
                        // 关键代码：去重，LinkedHashSet读源码可知，是自动去重的同时，还能保证插入的顺序不变
                        records = new ArrayList<>(new LinkedHashSet<>(records));

                        // Duplicates are judged by the entity's equals and hashCode, and the first
                        // occurrence keeps its place. Both branches reassign adapter.records,
                        // since the deduplicated list is a new object.
                        if (records.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            adapter.records = records;
                            adapter.notifyDataSetChanged();
                        } else {
                            emptyLayout.setVisibility(View.GONE);

                            adapter.records = records;
                            adapter.notifyDataSetChanged();
                        }
                    } else if (code == 403) {
                        ApiClient.handleForbidden(context);
                    } else {
                        CommonUtils.showToastMessage(context, msg);
                    }
                } catch (JSONException e) { e.printStackTrace(); }
            }

            @Override
            public void onError(Response<String> response) {
                // Same rollback as for a non-200 code; the empty layout is shown on any error,
                // whatever records are already listed.
                if (!isRefresh && pageNum > 1) pageNum--;
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {}
        }));
    }
    
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        v.getId();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here rather than in onCreateView, because onCreateView needs it before any view
        // work.
        context = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

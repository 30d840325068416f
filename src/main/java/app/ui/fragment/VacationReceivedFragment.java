/*
 * Shows a paged list of leave records from the server, with pull-to-refresh, load-more and an
 * empty view. onCreate stores the activity as context before onCreateView runs. onCreateView needs
 * that context for the empty message, the drawable and the adapter. loadVacations posts pageNum to
 * the server and, on success, appends the page, removes duplicates, toggles the empty view and
 * points the adapter at the new list. Row clicks go to VacationReceivedClickListener, and
 * VacationDetailCallback later marks rows read through list and adapter.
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
import com.zenribex.padjiaoxue.entity.VacationMineReceivedEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.VacationReceivedAdapter;
import app.net.ApiClient;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

public class VacationReceivedFragment extends Fragment implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public Context context;
    public RelativeLayout emptyView;
    /**
     * The 1-based page sent by the next load. onRefresh sets it to 1, onLoadMore raises it, and a
     * failed next-page request lowers it back.
     */
    public int pageNum = 1;
    /**
     * Page count from the last successful response. It is 0 before any, so load-more first reports
     * that there are no more pages.
     */
    public int totalPages = 0;
    public VacationReceivedAdapter adapter;
    /**
     * Rows loaded so far. Each success swaps in a new deduplicated list and points adapter.leaves
     * at it. VacationDetailCallback looks up rows in it by adapter position.
     */
    public ArrayList<VacationMineReceivedEntity.DataBean.ListBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vacation_record, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.refresh_layout);

        emptyView = view.findViewById(R.id.empty_layout);
        View empty = view.findViewById(R.id.tv_empty);
        ImageView emptyImage = empty.findViewById(R.id.iv_empty);
        TextView emptyTv = empty.findViewById(R.id.tv_empty_message);
        // context is already set here because onCreate runs before onCreateView.
        CommonUtils.setText(context, R.string.empty_message, emptyTv);
        emptyImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_empty_vacation));

        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.mRefreshListener = this;

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts on the same list object that later loads replace.
        recyclerView.setAdapter(adapter = new VacationReceivedAdapter(context, list));
        adapter.clickListener = new VacationReceivedClickListener(this);
        // The first load sends page 1 with refresh false, so the page is appended to the empty
        // list.
        loadVacations(false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * With refresh true, list is cleared before the page is added. With false, the page is
     * appended. The page sent is whatever pageNum holds at the time of the call, so callers set
     * pageNum first.
     */
    public final void loadVacations(final boolean refresh) {
        String token = UserBean.getInstance().getToken();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        String body = new JSONObject(params).toString();
        HttpApi.postJsonWithToken("/basic/edu/cloud/schooloa/system/select/list/leaveCopy",
                token, body, new StringCallback(context, true, new ResponseHandler<String>() {
                    @Override
                    public void onStart() {
                        CommonUtils.showToast(context, R.string.wait_dialog, context);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("VacationRecordFragment", response.body());
                        String json = response.body();
                        try {
                            JSONObject object = new JSONObject(json);
                            int code = object.optInt("code");
                            String msg = object.optString("msg");
                            // A non-200 code on a next-page load undoes onLoadMore's increment.
                            // Example: page 2 failing with code 500 sets pageNum back to 1, so the
                            // next load-more asks for page 2 again. A refresh or a page-1 load
                            // keeps pageNum unchanged.
                            if (code != 200 && !refresh && pageNum > 1) pageNum--;
                            if (code == 200) {
                                VacationMineReceivedEntity e = new Gson().fromJson(response.body(), VacationMineReceivedEntity.class);
                                if (refresh) {
                                    list.clear();
                                }
                                totalPages = e.getData().getPages();
                                list.addAll(e.getData().getList());
                                // The LinkedHashSet drops rows that are equal under ListBean's
                                // equals and keeps first-seen order. It also builds a new list,
                                // which is why adapter.leaves is reassigned below.
                                list = new ArrayList<>(new LinkedHashSet<>(list));
                                // The empty view follows the merged list: it is visible at 0 rows
                                // and hidden otherwise.
                                if (list.size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }
                                adapter.leaves = list;
                                adapter.notifyDataSetChanged();

                            } else if (code == 403) {
                                // A 403 hands over to the shared token-expiry handling and shows
                                // no toast.
                                ApiClient.handleTokenExpired(context);
                            } else {
                                CommonUtils.showToastMessage(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON shows the empty view even if rows are
                            // already listed.
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure gets the same page rollback as a non-200 code, and the
                        // empty view is shown whether or not rows exist.
                        if (!refresh && pageNum > 1) pageNum--;
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Example: with totalPages 4 and pageNum 4, the no_more toast shows and no request is
        // sent. In both branches the spinner stops at once.
        if (pageNum < totalPages) {
            pageNum++;
            loadVacations(false);
            ((SmartRefreshLayout) refreshlayout).finishLoadMore();
        } else {
            CommonUtils.showToast(context, R.string.no_more);
            ((SmartRefreshLayout) refreshlayout).finishLoadMore();
        }
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // pageNum goes back to 1 before loading with refresh true, which clears list on success.
        // The spinner stops as soon as the request is sent.
        pageNum = 1;
        loadVacations(true);
        ((SmartRefreshLayout) refreshlayout).finishRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because onCreateView uses context in its first statements.
        context = getActivity();
    }
}

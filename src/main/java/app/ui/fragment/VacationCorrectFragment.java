/*
 * Shows a paged list of leave requests for review, loaded from the server with pull-to-refresh and
 * load-more. loadList sends pageNum, a page size of 20 and, when set, the status filter. On code
 * 200 it appends the rows, drops duplicates and gives the new list to the adapter. reload starts
 * again at page 1 and clears the list; it runs on pull-to-refresh and when a child screen returns
 * the expected result codes.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.VacationCorrectEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.VacationCorrectAdapter;
import app.config.HttpApi;
import app.net.ApiClient;
import app.net.callback.StringCallback;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

public class VacationCorrectFragment extends Fragment implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public VacationCorrectAdapter adapter;
    /**
     * pageNum is the next page to request; totalPages comes from the last successful response and
     * is 0 before any.
     */
    public int pageNum = 1;
    public int totalPages = 0;

    public Context context;

    public ArrayList<VacationCorrectEntity.DataBean.ListBean> items = new ArrayList<>();

    /**
     * Status filter sent with the request; 0 means no filter, so the key is left out.
     */
    public int status = 0;
    public RelativeLayout emptyView;


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Every view id falls to default, so clicks have no effect.
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is taken in onCreate, before onCreateView uses it for resources, the adapter and
        // toasts.
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prepare_vacation_correct, container, false);


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.vacation_correct_list_view);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        emptyView = (RelativeLayout) view.findViewById(R.id.no_data_layout);


        View erv = view.findViewById(R.id.error_view);
        ImageView erv_img = (ImageView) erv.findViewById(R.id.error_img);
        TextView erv_text = (TextView) erv.findViewById(R.id.error_text);
        CommonUtils.setTextByResId(context, R.string.str_no_data_def, erv_text);
        erv_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_dlg_weishuju));

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.mRefreshListener = this;


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VacationCorrectAdapter(context, items);
        recyclerView.setAdapter(adapter);


        adapter.clickListener = new VacationItemListener(this);


        //第一次进来加载
        loadList(false, false);

        return view;
    }

    // Pull-to-refresh
    @Override
    public void onRefresh(@androidx.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Reloads from page 1 with the loading dialog, then ends the refresh animation without
        // waiting for the response.
        this.reload(true);
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }

    // Load the next page
    @Override
    public void onLoadMore(@androidx.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

        // Requests the next page only while pageNum is below totalPages, appending without
        // clearing and with the dialog; otherwise it shows the no-more hint. Either way the
        // load-more state is finished immediately.
        if (pageNum < totalPages) {
            pageNum++;
            loadList(false, true);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        } else {
            CommonUtils.showToast(context, R.string.str_prepare_lesson_hint);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
    }

    /**
     * Resets to page 1 and reloads with init true, so the current rows are cleared once the
     * response succeeds; dialog is passed on to the request callback.
     */
    public void reload(boolean dialog) {
        pageNum = 1;

        //重新刷新界面加载
        loadList(true, dialog);
    }

    /**
     * init clears items before the new rows are added and is used for a reload; dialog is handed
     * to StringCallback. The error text is read from msg. Code 403 goes to
     * ApiClient.handleUnauthorized, and any other non-200 code shows that text.
     */
    public final void loadList(boolean init, boolean dialog) {

        String token = UserBean.getInstance().getToken();

        HashMap<String, Object> paramsPost = new HashMap<>();
        paramsPost.put("pageNum", pageNum);
        paramsPost.put("pageSize", 20);

        // For status 2 the body holds pageNum, pageSize and status 2; for 0 only pageNum and
        // pageSize are sent.
        if (status != 0) {
            paramsPost.put("status", status);
        }

        HttpApi.postJsonWithToken("/basic/edu/cloud/schooloa/system/get/auditLeave/list", token, CommonUtils.toJson(paramsPost), new StringCallback(context, dialog, new ResponseHandler<String>() {
            @Override
            public void onError(Response<String> response) {

                emptyView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFinish() {


            }

            @Override
            public void onStart() {

                CommonUtils.showErrorToast(context, R.string.str_net_error_hint, context);

            }

            @Override
            public void onSuccess(Response<String> response) {

                Log.e("VacationCorrectFragment", response.body());


                try {
                    JSONObject object = null;
                    object = new JSONObject(response.body());
                    int resultCode = object.optInt("code");
                    String errorMsg = object.optString("msg");
                    if (resultCode == 200) {

                        VacationCorrectEntity siginEntity = new Gson().fromJson(response.body(), VacationCorrectEntity.class);

                        if (init) {
                            items.clear();
                        }

                        // totalPages is updated from each successful response for the next
                        // onLoadMore check.
                        totalPages = siginEntity.getData().getPages();

                        for (VacationCorrectEntity.DataBean.ListBean list : siginEntity.getData().getList()) {
                            items.add(list);
                        }

                        // Duplicates by the list bean's equals and hashCode are dropped, keeping
                        // first-seen order. Because items is replaced with a new list, it is
                        // handed to adapter.leaves again.
                        LinkedHashSet<VacationCorrectEntity.DataBean.ListBean> set = new LinkedHashSet<>(items);

                        items = new ArrayList<VacationCorrectEntity.DataBean.ListBean>(set);

                        if (items.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }

                        adapter.leaves = items;

                        adapter.notifyDataSetChanged();

                    } else if (resultCode == 403) {
                        ApiClient.handleUnauthorized(context);
                    } else {
                        CommonUtils.showToastMessage(context, errorMsg);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only logged; the list and the empty view stay as
                    // they were.
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 接收startActivityForResult的请求
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 120 paired with result code 110 triggers a reload with the dialog;
        // other results are ignored.
        if (requestCode == 120 && resultCode == 110) {
            VacationCorrectFragment.this.reload(true);
        }
    }
}

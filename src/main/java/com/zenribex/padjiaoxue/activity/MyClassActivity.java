/*
 * Shows the user's classes in a paged, pull-to-refresh list. loadClassList posts the current
 * pageNum with a page size of 20. On success, page 1 replaces classList, later pages are appended,
 * and totalPages is updated. The empty view is shown only when the list is empty. onRefresh
 * restarts at page 1, and onLoadMore advances pageNum only while it is below totalPages. Tapping a
 * row opens MyClassDetailActivity with its classId, and tapping a child view opens a schedule page
 * in PublicWebActivity.
 */
package com.zenribex.padjiaoxue.activity;

import app.utils.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.callback.ApiCallback;
import app.config.HttpApi;
import app.util.CommonUtils;
import app.adapter.MyClassAdapter;
import app.listeners.MyClassBackClickListener;
import app.net.ApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.ClassBean;
import com.zenribex.padjiaoxue.bean.ClassListBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyClassActivity extends BaseActivity implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public RecyclerView recyclerView;
    public MyClassAdapter classAdapter;
    /**
     * 1-based index of the page being requested, sent unchanged by loadClassList.
     */
    public int pageNum = 1;
    public SmartRefreshLayout refreshLayout;
    /**
     * Stays 0 until the first successful response, so a load-more before then only shows
     * no_more_data.
     */
    public int totalPages;
    public View emptyView;
    public ViewStub emptyViewStub;
    public TextView titleView;
    public UserBean user;
    public List<ClassListBean> classList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_class;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserBean.getInstance();
        View viewById = findViewById(R.id.include_top);
        titleView = viewById.findViewById(R.id.titlea);

        findViewById(R.id.btn_title_left).setOnClickListener(new MyClassBackClickListener(this));
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recycler_view);
        emptyViewStub = findViewById(R.id.vs_empty);
        // A ViewStub inflates only once, so the inflated view is kept for the callback to toggle;
        // it must exist before loadClassList runs below.
        emptyView = emptyViewStub.inflate();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.mRefreshListener = this;
        classAdapter = new MyClassAdapter(R.layout.adapter_my_class_item2, classList, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(classAdapter);
        titleView.setText(R.string.my_class);
        classAdapter.mOnItemClickListener = this;
        classAdapter.mOnItemChildClickListener = this;
        loadClassList();
    }

    public final void loadClassList() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageNum", pageNum);
        paramMap.put("pageSize", 20);
        paramMap.put("type", 2);
        ApiClient.postWithToken(context, "/basic/edu/cloud/queryAllByLimit", user.getToken(), new JSONObject(paramMap).toString(), new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject optJSONObject = jsonObject.optJSONObject("data");
                    // Both refreshLayout calls run whether or not the response has a data object.
                    if (optJSONObject!=null){
                        Gson gson = new Gson();
                        ClassBean classBean = gson.fromJson(optJSONObject.toString(), ClassBean.class);
                        if (classBean!=null){
                            // totalPages is updated from every response, and onLoadMore() uses it to decide
                            // whether to load more.
                            totalPages = classBean.getPages();
                            // On page 1 the old rows are dropped first, so a refresh doesn't
                            // duplicate them.
                            if (pageNum == 1) {
                                classList.clear();
                            }
                            classList.addAll(classBean.getList());
                            classAdapter.notifyDataSetChanged();
                            if (classList.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Runs after parsing whether or not data was present, so the refresh and
                    // load-more indicators stop either way.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Undoes the increment from onLoadMore when the body can't be parsed, so the
                    // next load-more asks for the same page; e.g. a failed pageNum 3 goes back to
                    // 2.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        loadClassList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalPages 3, pageNum 3 shows no_more_data and ends the load-more
        // animation, while pageNum 2 moves to 3 and loads.
        if (pageNum < totalPages) {
            pageNum++;
            loadClassList();
        } else {
            CommonUtils.showToast(context, R.string.no_more_data);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, MyClassDetailActivity.class);
        // position is used as an index into classList, the list handed to the adapter.
        intent.putExtra("classId", classList.get(position).getClassId());
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The path after "schedule/" is the row's schoolId and classId, joined by "/".
        String url = HttpApi.wxteacherUrl + "/#/teacher/schedule/"+classList.get(position).getSchoolId()+"/" + classList.get(position).getClassId();
        Log.e("url","url == "+url);
        AppUtils.startActivityWithStringExtra(context, PublicWebActivity.class, "web_url_key", url);
    }
}

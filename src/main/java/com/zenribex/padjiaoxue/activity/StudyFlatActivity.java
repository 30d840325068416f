/*
 * Lists the class-pad devices of the user's school, optionally narrowed to one classroom. onCreate
 * wires up the list and loads it. Pull-to-refresh and events on the RxBus topic "floorRoom" both
 * call loadFlatList, which replaces the shared items list with the reply and toggles the empty
 * view. The filter button opens StudyFlatFloorActivity, and the subscription is dropped in
 * onDestroy.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StudyFlatAdapter;
import app.bus.RxBus;
import app.http.callback.ApiCallback;
import app.listeners.StudyFlatSettingChildClickListener;
import app.listeners.StudyFlatDeviceItemClickListener;
import app.net.ApiClient;
import app.util.CommonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import io.reactivex.rxjava3.functions.Consumer;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralClassBean;
import com.zenribex.padjiaoxue.bean.StudyFlatItemBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班牌管理
 */
public class StudyFlatActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    public TextView titleView;
    public ImageView filterButton;
    public SmartRefreshLayout refreshLayout;
    public ViewStub emptyStub;
    public View emptyView;
    public RecyclerView recyclerView;
    public UserBean userBean;
    public StudyFlatAdapter flatAdapter;
    public List<StudyFlatItemBean> items = new ArrayList<>();
    /**
     * 0 means no classroom filter; the value is set from floorRoom events.
     */
    public int classroomId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flat_study;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View title = findViewById(R.id.flat_manage_title_bar);
        titleView = title.findViewById(R.id.title_bar_title);
        findViewById(R.id.title_bar_back).setOnClickListener(this);
        filterButton = title.findViewById(R.id.title_bar_add_btn);
        filterButton.setImageResource(R.drawable.filter_round_bg);
        filterButton.setOnClickListener(this);
        filterButton.setVisibility(View.VISIBLE);

        refreshLayout = findViewById(R.id.flat_manage_refresh_layout);
        recyclerView = findViewById(R.id.study_flat_list_view);
        refreshLayout.mRefreshListener = this;
        emptyStub = findViewById(R.id.flat_study_empty);
        // The stub is inflated at once so that emptyView can be shown or hidden on every reply.
        emptyView = emptyStub.inflate();
        titleView.setText(R.string.flat_study_title);
        flatAdapter = new StudyFlatAdapter(R.layout.flat_study_item_view,items,context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(flatAdapter);
        // Taps on a row's child views and taps on the row itself go to separate listeners, each of
        // which receives this activity.
        flatAdapter.mOnItemChildClickListener = new StudyFlatSettingChildClickListener(this);
        flatAdapter.mOnItemClickListener = new StudyFlatDeviceItemClickListener(this);

        userBean = UserBean.getInstance();
        // The initial load is unfiltered, because classroomId is still 0.
        loadFlatList();

        // 按楼层筛选后刷新列表
        RxBus.getInstance().subscribe("floorRoom", CentralClassBean.class, new Consumer() {
            @Override
            public void accept(Object event) {
                CentralClassBean centralClassBean = (CentralClassBean) event;
                // The event's id becomes the filter and the list is reloaded with it; the filter
                // stays in force for later refreshes.
                classroomId = centralClassBean.getId();
                loadFlatList();
            }

        }, new Consumer() {
            @Override
            public void accept(Object throwable) {
                // 忽略错误
            }
        });

    }

    /**
     * 加载班牌列表
     */
    public final void loadFlatList() {

        Map<String,Object> params = new HashMap<>();
        // A classroomId of 0 is put into the body as null rather than 0.
        params.put("classroomId", classroomId == 0 ? null:classroomId);
        params.put("keyName","");
        // schoolId comes from the user's detail bean, which must already be set when this screen
        // loads.
        params.put("schoolId",userBean.getDetailBean().getSchoolId());
        ApiClient.postWithContext(context, "/edu/operationpad/sel/classpad",userBean.getToken(), CommonUtils.toJsonString(params), new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<String> response) {
                JSONArray classFlatList = null;
                try {
                    // If the body is not valid JSON, the catch branch runs before items is
                    // cleared, so the old rows stay on screen and only the spinner stops.
                    JSONObject mainObj = new JSONObject(response.body());
                    classFlatList = mainObj.optJSONArray("data");
                    // Emptied when the reply arrives, so each load replaces the list rather than appending to it.
                    items.clear();

                    // A missing or non-array data field skips the loop, leaving the list empty so
                    // that the empty view is shown.
                    for (int i=0;classFlatList != null && i<classFlatList.length();i++) {
                        // Each element is parsed on its own, from its string form.
                        StudyFlatItemBean itemBean = new Gson().fromJson(classFlatList.optString(i),StudyFlatItemBean.class);
                        items.add(itemBean);
                    }
                    if (items.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    flatAdapter.notifyDataSetChanged();
                    // finishRefresh is called on both paths, so the pull-down spinner ends whether
                    // or not parsing succeeds.
                    refreshLayout.finishRefresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh keeps the current classroomId filter.
        loadFlatList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_bar_add_btn:// 按楼层分类
                openActivity(StudyFlatFloorActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the floorRoom subscription by topic name, so events no longer reach this
        // finished activity.
        RxBus.getInstance().unsubscribe("floorRoom");
    }
}

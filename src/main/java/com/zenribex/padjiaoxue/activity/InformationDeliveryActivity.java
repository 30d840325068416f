/*
 * Pages through the school's information-delivery messages (messageType 1, 20 per request) in a
 * pull-to-refresh list. onResume and pull-down both reset currentPage to 1 and call loadMessages,
 * while pull-up advances the page only while it is below totalPages. loadMessages parses the
 * reply's data object, replaces the list on page 1 and appends on later pages, then updates the
 * empty view and closes the refresh indicators. The add button opens AddInformationActivity, and
 * item and child clicks go to the listener classes attached in onCreate.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.InformationDeliveryAdapter;
import app.http.callback.ApiCallback;
import app.listeners.InformationChildClickListener;
import app.listeners.InformationDeliveryItemClickListener;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.InformationDeliveryBean;
import com.zenribex.padjiaoxue.bean.InformationDeliveryListBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息发布
 */
public class InformationDeliveryActivity extends BaseActivity implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public TextView titleText;
    public UserBean user;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public List<InformationDeliveryBean> messages = new ArrayList<>();
    public InformationDeliveryAdapter messageAdapter;
    /**
     * currentPage is 1-based; totalPages comes from the last parsed reply and stays 0 until one
     * arrives.
     */
    public int currentPage = 1, totalPages;
    public ViewStub emptyStub;
    public View emptyView;
    public final static int NONE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_delivery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserBean.getInstance();
        View topLayout = findViewById(R.id.rl_top);
        titleText = topLayout.findViewById(R.id.title);
        ImageView backBtn = findViewById(R.id.top_left);
        backBtn.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        findViewById(R.id.btnAdd).setOnClickListener(this);
        recyclerView = findViewById(R.id.rvList);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.mRefreshListener = this;
        emptyStub = findViewById(R.id.stub_empty_view);
        // A ViewStub can be inflated only once, so the inflated view is kept and afterwards only
        // shown or hidden.
        emptyView = emptyStub.inflate();

        titleText.setText(R.string.information_delivery);
        messageAdapter = new InformationDeliveryAdapter(R.layout.item_information_delivery, messages, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        com.yanzhenjie.recyclerview.widget.DefaultItemDecoration divider = new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(getColor(R.color.divider), -1,32);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(messageAdapter);

        // The adapter is handled as its BaseQuickAdapter base type to set the click-listener
        // fields directly, each listener holding this activity.
        com.chad.library.adapter.base.BaseQuickAdapter baseAdapter = messageAdapter;
        baseAdapter.mOnItemClickListener = new InformationDeliveryItemClickListener(this);
        baseAdapter.mOnItemChildClickListener = new InformationChildClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every return to the foreground, so the reply replaces the list.
        currentPage = 1;
        loadMessages();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.btnAdd:
                openActivity(AddInformationActivity.class);
                break;
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        loadMessages();
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // On page 2 of 2, or before any reply while totalPages is still 0, no request goes out:
        // the toast shows and the load-more indicator is closed so it does not keep spinning.
        if (currentPage < totalPages) {
            currentPage++;
            loadMessages();
        } else {
            CommonUtils.showToast(context, R.string.already_last_page);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
    }

    public final void loadMessages() {
        Map<String, Object> paramMap = new HashMap<>();
        // The user singleton must already hold its detail bean, because the school id is read from
        // it on every load.
        paramMap.put("schoolId", user.getDetailBean().getSchoolId());
        paramMap.put("page", currentPage);
        paramMap.put("pageSize", 20);
        paramMap.put("messageType", 1);
        ApiClient.post(context, "/edu/message/messageAllInfo", user.getToken(), CommonUtils.encodeParams(paramMap), new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    // A reply without a data object goes to the catch below, the same way
                    // malformed JSON does.
                    if (dataObj == null) throw new JSONException("data is null");
                    InformationDeliveryListBean listBean = new Gson().fromJson(dataObj.toString(), InformationDeliveryListBean.class);
                    if (listBean != null) {
                        // currentPage is read when the reply arrives, so a page-1 reply discards
                        // what was shown before and any other page appends after it.
                        if(currentPage == 1){
                            messages.clear();
                        }
                        totalPages = listBean.getPages();
                        messages.addAll(listBean.getList());
                        messageAdapter.notifyDataSetChanged();
                        if(messages.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        }else{
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Steps the page back so the next pull-up asks again for the page that failed;
                    // e.g. a failed page 3 leaves currentPage at 2. Page 1 is never lowered.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // Both indicators are closed because the failed call could have come from
                    // either gesture.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}

/*
 * Shows a paged list of classes loaded from the server, with pull-to-refresh and load-more both
 * going through loadClassList. onCreate wires the views, installs a placeholder adapter and
 * requests the first page. Each successful response merges into classList, removes duplicates, and
 * then shows the empty view, opens the single class directly, or binds a new adapter. currentPage,
 * totalPages and scrollPosition are shared between the refresh handlers and the response handler:
 * load-more advances the page and records the last index so bindAdapter can scroll back near it.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import net.melsatia.ResponseHandler;
import app.adapter.ClassListAdapter;
import app.adapter.EmptyAdapter;
import app.listeners.ClassDetailsCallback;
import app.listeners.LearningAnalysisListener;
import app.net.ApiClient;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ClassListEntity;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LearningAnalysisActivity extends BaseActivity
        implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    public static final int DEFAULT_POSITION = 0;

    public RelativeLayout emptyView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Page number sent as pageNum; the refresh and load-more handlers set it before each request.
     */
    public int currentPage = 1;
    /**
     * Stays 0 until the first successful response, so load-more before then always reports that
     * there is nothing more.
     */
    public int totalPages = 0;
    /**
     * Index that bindAdapter scrolls to: 0 after a refresh, the last loaded index before a
     * load-more.
     */
    public int scrollPosition = 0;
    public ArrayList<ClassListEntity.DataBean.ListBean> classList = new ArrayList<>();


    /**
     * Posts the class id with the user token; ClassDetailsCallback receives the activity and the
     * autoOpen flag. requireNonNull fails before activity.context is read.
     */
    public static void openClassDetails(LearningAnalysisActivity activity, String classId, boolean autoOpen) {
        Objects.requireNonNull(activity);
        HttpApi.postJsonWithToken(
                "/basic/edu/cloud/query/class/details",
                UserBean.getInstance().getToken(),
                CommonUtils.toJson(CommonUtils.buildParams("classId", classId)),
                new StringCallback(activity.context, true, new ClassDetailsCallback(activity, autoOpen)));
    }

    /**
     * A new adapter is built on every call over the current classList, which loadClassList
     * replaces with a new list object on each success.
     */
    public static void bindAdapter(LearningAnalysisActivity learningAnalysisActivity) {
        ClassListAdapter adapter = new ClassListAdapter(learningAnalysisActivity.context, learningAnalysisActivity.classList);
        learningAnalysisActivity.recyclerView.setAdapter(adapter);
        adapter.clickListener = new LearningAnalysisListener(learningAnalysisActivity);
        // Backs up six rows so a few already-seen items stay visible: after a load-more with 20
        // items, scrollPosition is 19 and becomes 13. Values of 6 or less, such as 0 after a
        // refresh, are kept.
        if (learningAnalysisActivity.scrollPosition > 6) {
            learningAnalysisActivity.scrollPosition -= 6;
        }
        learningAnalysisActivity.layoutManager.scrollToPositionWithOffset(learningAnalysisActivity.scrollPosition, 0);
        // Items are laid out from the top, not anchored to the bottom.
        learningAnalysisActivity.layoutManager.setStackFromEnd(false);
    }

    /**
     * The request body holds type "2" and currentPage.
     */
    public final void loadClassList(boolean isRefresh) {
        String token = UserBean.getInstance().getToken();
        HashMap<String, Object> params = CommonUtils.buildParams("type", "2");
        // currentPage is read when the request is built, so callers must update it before calling.
        params.put("pageNum", currentPage);
        String jsonBody = CommonUtils.toJson(params);
        String url = "/basic/edu/cloud/queryAllByLimit";
        StringCallback stringCallback = new StringCallback(context,true,new ResponseHandler<String>() {
            @Override
            public void onStart() {
                CommonUtils.showErrorToast(context,R.string.toast_error, context);
            }

            @Override
            public void onError(Response<String> response) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(tag, response.body());
                String body = response.body();
                try {
                    JSONObject jSONObject = new JSONObject(body);
                    int optInt = jSONObject.optInt("code");
                    String optString = jSONObject.optString("errorMsg");
                    // 200 is success, 403 means the token has expired, and any other code shows
                    // the server's errorMsg. A body that is not valid JSON only prints a stack
                    // trace and leaves the list as it was.
                    if (optInt == 200) {
                        ClassListEntity classListEntity = new com.google.gson.Gson().fromJson(response.body(), ClassListEntity.class);
                        // A refresh clears the list so the new first page replaces it rather than
                        // being appended.
                        if (isRefresh) {
                            classList.clear();
                        }
                        totalPages = classListEntity.getData().getPages();
                        classList.addAll(classListEntity.getData().getList());
                        // LinkedHashSet drops duplicates while keeping the first-seen order; what
                        // counts as a duplicate depends on ListBean's equals and hashCode.
                        classList = new ArrayList(new LinkedHashSet(classList));
                        if (classList.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else if (classList.size() == 1) {
                            // With exactly one class, its details open directly with autoOpen
                            // true, and no list adapter is bound.
                            openClassDetails(LearningAnalysisActivity.this, classList.get(0).getClassId(), true);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            bindAdapter(LearningAnalysisActivity.this);
                        }
                    } else if (optInt == 403) {
                        ApiClient.onTokenExpired(LearningAnalysisActivity.this.context);
                    } else {
                        CommonUtils.showToastMessage(LearningAnalysisActivity.this.context, optString);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        HttpApi.postJsonWithToken(
                url,
                token,
                jsonBody,
                stringCallback);


    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        scrollPosition = DEFAULT_POSITION;
        currentPage = 1;
        // The request is asynchronous, so the refresh indicator is finished immediately instead of
        // when data arrives.
        loadClassList(true);
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        int i = this.currentPage;
        // With currentPage 3 and totalPages 3, no request is sent and the no-more toast is shown.
        if (i < this.totalPages) {
            this.currentPage = i + 1;
            // Records the index of the last item already shown so bindAdapter can scroll near the
            // boundary between old and new items.
            this.scrollPosition = this.classList.size() - 1;
            loadClassList(false);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
            return;
        }
        CommonUtils.showToast(this.context, R.string.status_no_more);
        ((SmartRefreshLayout) refreshLayout).finishLoadMore();
    }

    @SuppressLint("NonConstantResourceId")
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ImageView imageView = findViewById(R.id.iv_back);

        TextView textView = findViewById(R.id.tv_title);

        imageView.setOnClickListener(this);
        textView.setText(this.context.getResources().getString(R.string.string_learning_analysis));
        this.emptyView = findViewById(R.id.mRelEmptyLayout);
        this.recyclerView = (RecyclerView) findViewById(R.id.mRecyclerViews);
        View findViewById = findViewById(R.id.pageInfo);
        ImageView tipIcon = (ImageView) findViewById.findViewById(R.id.tip_icon);
        TextView tipMsg = (TextView) findViewById.findViewById(R.id.tip_msg);
        CommonUtils.setText(this.context, R.string.warm_tips, tipMsg);
        tipIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_wifi_disconnect));
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.mRefreshLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.layoutManager = linearLayoutManager;
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Placeholder adapter until the first successful response binds a ClassListAdapter.
        this.recyclerView.setAdapter(new EmptyAdapter());
        // The refresh listener is assigned directly to the layout's field, while load-more uses
        // the setter.
        refreshLayout.mRefreshListener = this;
        refreshLayout.setOnLoadMoreListener(this);
        // First load; isRefresh is false, but the list is still empty at this point.
        loadClassList(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_analysis;
    }

    @Override
    public void initView() {

    }
}

/*
 * Shows a two-column grid of lessons from a paged endpoint, filtered by the page type from the
 * intent and a mode chosen in a radio group. onCreate builds the single adapter, sets the title
 * from the page type and loads the first page. Refresh, load-more and a radio change each set
 * currentPage and call loadLessonList. Its success handler merges the page into lessonList,
 * removes duplicates, and points the adapter at the resulting list. selectMode and pageType
 * persist across all of these loads.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import net.melsatia.ResponseHandler;
import app.adapter.ListenReviewAdapter;
import app.listeners.ListenLessonThemeCallback;
import app.net.ApiClient;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ListenReviewLessonEntity;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ListenLessonActivity extends BaseActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnLoadMoreListener, OnRefreshListener {

    public static final int DEFAULT_POSITION = 0;

    public RecyclerView recyclerView;
    public ListenReviewAdapter adapter;
    public RelativeLayout emptyView;
    public int pageType = 1;
    public int currentPage = 1;
    public int totalPages = 0;
    /**
     * 0, 1 or 2, set from the radio buttons and sent with every request.
     */
    public int selectMode = 0;
    public ArrayList<ListenReviewLessonEntity.DataBean.ListBean> lessonList = new ArrayList<>();


    /**
     * Requests 20 items per page with themeType from pageType, the current selectMode, queryType 1
     * and currentPage. isRefresh decides whether the page replaces the list or is appended to it.
     */
    public final void loadLessonList(boolean isRefresh) {
        String token = UserBean.getInstance().getToken();
        HashMap<String, Object> params = new HashMap<String,Object>();
        params.put("themeType", pageType);
        params.put("selectMode", selectMode);
        params.put("queryType", 1);
        params.put("pageNum", currentPage);
        params.put("pageSize", 20);
        String jsonBody = new JSONObject(params).toString();
        String url = "/basic/themeCourse/getAttendanceHallList";
        StringCallback stringCallback = new StringCallback(context,true,new ResponseHandler<String>() {
            @Override
            public void onStart() {
                // The empty view is shown before any response arrives; only a success with items
                // hides it again.
                emptyView.setVisibility(View.VISIBLE);
                CommonUtils.showErrorToast(context,R.string.toast_error, context);
            }

            @Override
            public void onError(Response<String> response) {
                // On a request error the empty view stays visible and the list is left unchanged.
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(tag, response.body());
                String body = response.body();
                try {
                    JSONObject jSONObject = new JSONObject(body);
                    int code = jSONObject.optInt("code");
                    String errorMsg = jSONObject.optString("errorMsg");
                    // 200 is success, 403 means the token has expired, and other codes show the
                    // server's errorMsg. A JSON parse failure only prints a stack trace.
                    if (code == 200) {
                        ListenReviewLessonEntity entity = new Gson().fromJson(response.body(), ListenReviewLessonEntity.class);
                        // A refresh, including one triggered by a mode change, clears old results
                        // so items from different modes or pages don't mix.
                        if (isRefresh) {
                            lessonList.clear();
                        }
                        totalPages = entity.getData().getPages();
                        lessonList.addAll(entity.getData().getList());
                        // LinkedHashSet removes duplicates while keeping the first-seen order, and
                        // the field now points to a new list object.
                        lessonList = new ArrayList(new LinkedHashSet(lessonList));
                        // The adapter was built over the list from onCreate. Reassigning themes is
                        // what makes it show the rebuilt list, an empty one too.
                        adapter.themes = lessonList;
                        adapter.notifyDataSetChanged();
                        if (lessonList.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        emptyView.setVisibility(View.GONE);
                        return;
                    } else if (code == 403) {
                        ApiClient.onTokenExpired(ListenLessonActivity.this.context);
                        return;
                    } else {
                        CommonUtils.showToastMessage(ListenLessonActivity.this.context, errorMsg);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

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
        // Only the page is reset; selectMode and pageType are kept, so a refresh reloads the
        // current filter.
        currentPage = 1;
        loadLessonList(true);
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        int i = this.currentPage;
        // With currentPage 2 and totalPages 2, no request is made and the no-more toast is shown.
        // totalPages is 0 before the first success.
        if (i < this.totalPages) {
            this.currentPage = i + 1;
            loadLessonList(false);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
            return;
        }
        CommonUtils.showToast(this.context, R.string.status_no_more);
        ((SmartRefreshLayout) refreshLayout).finishLoadMore();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // rbtnFree maps to 0, rbtnVip to 1 and rbtnFreeNotVip to 2. Any other id leaves selectMode
        // unchanged but still reloads page 1.
        if (i == R.id.rbtnFree) {
            selectMode = 0;
        } else if (i != R.id.rbtnFreeNotVip) {
            if (i == R.id.rbtnVip) {
                selectMode = 1;
            }
        } else {
            selectMode = 2;
        }
        // Starts again from page 1 with a clearing refresh, so paging restarts for the new mode.
        currentPage = 1;
        loadLessonList(true);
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
        pageType = getIntent().getIntExtra("page_type_key", 1);
        TextView textView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        this.emptyView = (RelativeLayout) findViewById(R.id.mRelEmptyLayout);
        View findViewById = findViewById(R.id.pageInfo);
        ImageView tipIcon = (ImageView) findViewById.findViewById(R.id.tip_icon);
        TextView tipMsg = (TextView) findViewById.findViewById(R.id.tip_msg);
        CommonUtils.setText(this.context, R.string.warm_tips, tipMsg);
        tipIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_wifi_disconnect));
        this.recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.mRefreshLayout);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rgRight);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.mRefreshListener = this;
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 2);
        // The adapter starts over the initial empty list; loadLessonList later reassigns its
        // themes.
        ListenReviewAdapter adapter = new ListenReviewAdapter(this.context, this.lessonList);
        this.adapter = adapter;
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(adapter);
        adapter.clickListener = new ListenLessonThemeCallback(this);
        radioGroup.setOnCheckedChangeListener(this);
        // A page type other than 1 or 2 leaves the title as set in the layout.
        int i = this.pageType;
        if (i == 1) {
            CommonUtils.setText(this.context, R.string.string_title_listen_lesson, textView);
        } else if (i == 2) {
            CommonUtils.setText(this.context, R.string.string_title_review_lesson, textView);
        }
        loadLessonList(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_lesson;
    }

    @Override
    public void initView() {
    }
}

/*
 * Shows a paged, pull-to-refresh list of push records of one kind, chosen by the "work_type_key"
 * intent extra. Type 1 fetches test records with an unauthenticated GET, and type 2 fetches
 * resource records with a token-bearing JSON POST. Both fetches share currentPage and totalPages.
 * onRefresh resets to page 1 and clears the list, and onLoadMore advances a page while pages
 * remain. Each successful response is appended, de-duplicated, handed to the adapter and used to
 * toggle the empty layout. A 403 code goes to ApiClient.handleInvalidToken, and other codes toast
 * the server's errorMsg.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import app.adapter.PushRecordAdapter;
import app.net.ApiClient;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.PushResourceRecordEntity;
import com.zenribex.padjiaoxue.entity.PushTestRecordEntity;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRecordActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public PushRecordAdapter recordAdapter;
    public RelativeLayout emptyLayout;
    public ArrayList<PushTestRecordEntity.DataBean.ListBean> testRecords = new ArrayList<>();
    public ArrayList<PushResourceRecordEntity.DataBean.ListBean> resourceRecords = new ArrayList<>();
    /**
     * 1 selects test records and 2 selects resource records. Any other value leaves recordAdapter
     * null and triggers no fetch in onCreate, onRefresh or onLoadMore.
     */
    public int workType = 1;
    public int currentPage = 1;
    /**
     * Starts at 0 until a response arrives, so onLoadMore before the first reply only shows the
     * "no data" toast.
     */
    public int totalPages = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_record;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        workType = intent.getIntExtra("work_type_key", 1);
        TextView titleText = findViewById(R.id.text_title);
        findViewById(R.id.image_back).setOnClickListener(this);
        String pushRecord = context.getResources().getString(R.string.text_push_record);
        titleText.setText(pushRecord);
        emptyLayout = findViewById(R.id.layout_empty);
        View emptyView = findViewById(R.id.layout_push_record_none);
        TextView tipText = emptyView.findViewById(R.id.text_tip);
        ImageView emptyImage = emptyView.findViewById(R.id.image_empty);
        CommonUtils.setText(context, R.string.text_push_none, tipText);
        Drawable noRecord = context.getResources().getDrawable(R.mipmap.no_record_data);
        emptyImage.setImageDrawable(noRecord);
        recyclerView = findViewById(R.id.rcv_push_record);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        refreshLayout.setOnLoadMoreListener(this);
        // The refresh listener is assigned straight to the layout's field, while load-more goes
        // through its setter.
        refreshLayout.mRefreshListener = this;
        // Only the list for the selected type is passed to the adapter; the other one is null.
        switch (workType) {
            case 1:
                recordAdapter = new PushRecordAdapter(context, testRecords, null, workType);
                fetchTestRecords(false);
                break;
            case 2:
                recordAdapter = new PushRecordAdapter(context, null, resourceRecords, workType);
                fetchResourceRecords(false);
                break;
        }
        recyclerView.setAdapter(recordAdapter);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Page 1 with isRefresh true makes the response handler clear the old rows before adding
        // new ones. finishRefresh runs right after the fetch call, not from the response handler.
        currentPage = 1;
        switch (workType) {
            case 1:
                fetchTestRecords(true);
                break;
            case 2:
                fetchResourceRecords(true);
                break;
        }
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Worked example: with totalPages 3, pages 1→2→3 load, and at currentPage 3 a further pull
        // only toasts and stops the loader. currentPage is raised before the request, and a failed
        // request does not undo it.
        if (currentPage < totalPages) {
            currentPage++;
            switch (workType) {
                case 1:
                    fetchTestRecords(false);
                    break;
                case 2:
                    fetchResourceRecords(false);
                    break;
            }
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        } else {
            CommonUtils.showToast(context, R.string.text_have_no_data);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
    }

    /**
     * Sends uid, page and a page size of 20 as form values. The page value comes from currentPage
     * at call time.
     */
    public final void fetchTestRecords(final boolean isRefresh) {
        String uuid = UserBean.getInstance().getUuid();
        HashMap<String, String[]> formValues = new HashMap<>();
        formValues.put("uid", new String[]{uuid});
        formValues.put("page", new String[]{currentPage + ""});
        formValues.put("pagesize", new String[]{20 + ""});
        String pushUrl = "/classroom/v1/bucket/teacherpushlist";
        HttpApi.getUnauthenticated(pushUrl, formValues, new StringCallback(context, true, new ResponseHandler<String>() {
            @Override
            public void onError(Response<String> response) {
                CommonUtils.showMessage(context, R.string.text_unknow_error, context);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(tag, response.body());
                String s = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    String errorMsg = jsonObject.optString("errorMsg");
                    if (code == 200) {
                        PushTestRecordEntity pushTestRecordEntity = new Gson().fromJson(response.body(), PushTestRecordEntity.class);
                        // Without this clear, a refresh would append page 1 again onto the rows
                        // already shown.
                        if (isRefresh) {
                            testRecords.clear();
                        }
                        // The page count from each test-record response goes into totalPages,
                        // which onLoadMore reads.
                        totalPages = pushTestRecordEntity.getData().getPages();
                        testRecords.addAll(pushTestRecordEntity.getData().getList());
                        // The LinkedHashSet keeps the first copy of each record, in order, as
                        // judged by the entity's equals. The field then points to a new list,
                        // which is why the adapter's testList is reassigned below rather than
                        // relying on the list passed to its constructor.
                        Set set = new LinkedHashSet(testRecords);
                        testRecords = new ArrayList(set);
                        // When empty, the empty layout is shown and the adapter is given the empty list.
                        if (testRecords.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recordAdapter.testList = testRecords;
                            recordAdapter.notifyDataSetChanged();
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            recordAdapter.testList = testRecords;
                            recordAdapter.notifyDataSetChanged();
                        }
                    } else if (code == 403) {
                        // A 403 code is treated as an invalid login token, and the list is left
                        // unchanged.
                        ApiClient.handleInvalidToken(context);
                    } else {
                        // Any other non-200 code shows the server's errorMsg text, and the list is
                        // left unchanged.
                        CommonUtils.showToastMessage(context, errorMsg);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only printed; no message appears and the
                    // list stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * Posts page and pageSize as a JSON body with the user's token. The page-size key here is
     * camelCase, unlike the "pagesize" form field used for test records.
     */
    public final void fetchResourceRecords(final boolean isRefresh) {
        String token = UserBean.getInstance().getToken();
        UserBean.getInstance().getDetailBean().getSchoolId();
        UserBean.getInstance().getDetailBean().getSubjectId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("pageSize", 20);
        String pushUrl = "/edu/resource/sel/record/page";
        JSONObject jsonObject = new JSONObject(params);
        String bodyJson = jsonObject.toString();
        HttpApi.postJsonWithToken(pushUrl, token, bodyJson, new StringCallback(context, true,
                new ResponseHandler<String>() {
                    @Override
                    public void onError(Response<String> response) {
                        CommonUtils.showMessage(context, R.string.text_unknow_error, context);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(tag, response.body());
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            String errorMsg = jsonObject.optString("errorMsg");
                            if (code == 200) {
                                PushResourceRecordEntity pushResourceRecordEntity = new Gson().fromJson(response.body(), PushResourceRecordEntity.class);
                                if (isRefresh) {
                                    resourceRecords.clear();
                                }
                                // The resource response overwrites the same totalPages that
                                // onLoadMore checks.
                                totalPages = pushResourceRecordEntity.getData().getPages();
                                resourceRecords.addAll(pushResourceRecordEntity.getData().getList());
                                // Same de-duplication as for test records, keeping first copies
                                // and in-order rows. The new list is then handed to the adapter's
                                // resourceList.
                                Set set = new LinkedHashSet(resourceRecords);
                                resourceRecords = new ArrayList(set);
                                if (resourceRecords.size() == 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    recordAdapter.resourceList = resourceRecords;
                                    recordAdapter.notifyDataSetChanged();
                                } else {
                                    emptyLayout.setVisibility(View.GONE);
                                    recordAdapter.resourceList = resourceRecords;
                                    recordAdapter.notifyDataSetChanged();
                                }
                            } else if (code == 403) {
                                ApiClient.handleInvalidToken(context);
                            } else {
                                CommonUtils.showToastMessage(context, errorMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }
}

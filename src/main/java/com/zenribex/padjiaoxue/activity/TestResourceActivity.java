/*
 * Lists either test works (work type 1) or class resources (work type 2) and lets the user select,
 * push and delete items. Every load first fetches the class list into a sorted classIds, then
 * requests one page of 20 items of the chosen kind; the list callbacks are handed this activity
 * and the reload flag. refreshTestList and refreshResourceList mark each row as selected, and as
 * sent to exactly the known classes, before redrawing. Pull-to-refresh restarts at page 1,
 * load-more moves pageIndex forward up to pageCount, and a push that returns 2001 clears the
 * selection.
 */
package com.zenribex.padjiaoxue.activity;

import app.utils.AppUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.dialog2.ConfirmDialog;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import net.melsatia.ResponseHandler;
import app.adapter.SelectableListAdapter;
import app.listeners.ResourceListCallback;
import app.listeners.TestResourceCancelListener;
import app.listeners.TestResourceConfirmListener;
import app.listeners.TestResourceListCallback;
import app.listeners.TestResourceListener;
import app.net.ApiClient;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ClassListEntity;
import com.zenribex.padjiaoxue.entity.ResourceListEntity;
import com.zenribex.padjiaoxue.entity.SelectEntity;
import com.zenribex.padjiaoxue.entity.TestListEntity;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TestResourceActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    public LinearLayout contentLayout;
    public TextView pushButton;
    public TextView deleteButton;
    public RelativeLayout emptyLayout;
    public SelectableListAdapter resourceAdapter;

    /**
     * Read from the "work_type_key" extra with a default of 1; it chooses the title, the adapter's
     * list and mode, the page endpoint and the delete message.
     */
    public int workType = 1;
    public static final int INITIAL_INDEX = 0;
    /**
     * Holds the 1-based page sent with the next request; reloadFirstPage resets it to 1.
     */
    public int pageIndex = 1;
    /**
     * Caps load-more; while it is 0, a pull only shows the no-more-data toast.
     */
    public int pageCount = 0;
    /**
     * Holds the class IDs from the last non-empty class-list response, kept sorted so they can be
     * compared with each item's classes.
     */
    public ArrayList<String> classIds = new ArrayList<>();
    public ArrayList<TestListEntity.DataBean.ListBean> testList = new ArrayList<>();
    /**
     * Each entry carries an item ID and an adapter position; these entries drive the button state,
     * the pushed IDs and deletion.
     */
    public ArrayList<SelectEntity> selectedItems = new ArrayList<>();

    public ArrayList<ResourceListEntity.DataBean.ListBean> resourceList = new ArrayList<>();

    public boolean hasLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.test_resource_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        workType = getIntent().getIntExtra("work_type_key",1);
        ImageView mBackBtn = (ImageView) findViewById(R.id.back_button);
        TextView mTitle = (TextView) findViewById(R.id.title_tv);
        mBackBtn.setOnClickListener(this);
        findViewById(R.id.push_record_tv).setOnClickListener(this);
        RecyclerView mListRv = (RecyclerView) findViewById(R.id.resource_list_rv);
        SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        pushButton = (TextView) findViewById(R.id.push_resource_tv);
        deleteButton = (TextView) findViewById(R.id.delete_resource_tv);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);

        View emptyView = findViewById(R.id.list_empty_layout);
        ImageView emptyImage = emptyView.findViewById(R.id.empty_image);
        TextView emptyMessage = emptyView.findViewById(R.id.empty_message);
        CommonUtils.setTextResource(context, R.string.no_test_work, emptyMessage);
        Drawable drawable = context.getResources().getDrawable(R.drawable.empty_test_resource);
        emptyImage.setImageDrawable(drawable);

        mListRv.setLayoutManager(new LinearLayoutManager(context));
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.mRefreshListener=this;
        pushButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // Runs before anything is selected, so both buttons start disabled.
        updateButtonState();

        // The work type decides which of the two lists the adapter wraps, and the adapter mode, 1
        // or 2, that removeSelectedItems switches on.
        switch (workType){
            case 1:
                mTitle.setText(context.getResources().getString(R.string.test_resource));
                resourceAdapter = new SelectableListAdapter(context, testList, null, 1);
                loadClassList(false);
                break;
            case 2:
                mTitle.setText(context.getResources().getString(R.string.class_resource));
                resourceAdapter = new SelectableListAdapter(context, null, resourceList, 2);
                loadClassList(false);
                break;
        }

        mListRv.setAdapter(resourceAdapter);
        resourceAdapter.listener = new TestResourceListener(TestResourceActivity.this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_button:
                finish();
                break;
            case R.id.push_record_tv:
                AppUtils.startActivityWithIntExtra(context, PushRecordActivity.class, "work_type_key", workType);
                break;
            case R.id.push_resource_tv:
                ArrayList<String> arr = new ArrayList<>();
                // Collects the IDs of the selected entries, skipping empty ones; the request code
                // 2000 is the one onActivityResult checks, together with result code 2001.
                for (int i = 0;i<selectedItems.size();i++){
                    if (!TextUtils.isEmpty("" + selectedItems.get(i).getId())){
                        arr.add("" + selectedItems.get(i).getId());
                    }
                }
                Intent ip = new Intent(context, PushActivity.class);
                ip.putExtra("work_type_key",workType);
                ip.putStringArrayListExtra("push_id_list_key",arr);
                startActivityForResult(ip,2000);
                break;
            case R.id.delete_resource_tv:
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                int id;
                // Only work type 2 uses the resource message; every other value falls back to the
                // test message.
                switch (workType){
                    case 2:
                        id = R.string.confirm_delete_resource;
                        break;
                    default:
                        id = R.string.confirm_delete_test;
                        break;
                }
                confirmDialog.showWithTexts("",context.getResources().getString(id),
                        context.getResources().getString(R.string.cancel),context.getResources().getString(R.string.confirm));
                confirmDialog.show();
                // A tap outside the dialog cancels it and reaches the cancel listener, while a
                // confirm dismisses the dialog on its own; the confirm listener also gets the
                // dialog itself.
                confirmDialog.setCanceledOnTouchOutside(true);
                confirmDialog.dismissOnConfirm = true;
                confirmDialog.listener = new TestResourceConfirmListener(TestResourceActivity.this,confirmDialog);
                confirmDialog.setOnCancelListener(new TestResourceCancelListener(TestResourceActivity.this));
                break;
        }
    }

    public final void loadClassList(boolean reload){
        // Asks for the class list with type "2". On code 200 it chains into the page request for
        // the current work type; reload is only passed along to that request.
        HashMap<String, String> map = CommonUtils.mapOf("type", "2");
        HttpApi.postJsonWithToken("/basic/edu/cloud/queryAllByLimit", UserBean.getInstance().getToken(), CommonUtils.toJson(map), new StringCallback(context, new ResponseHandler<String>() {
            @Override
            public void onStart() {
                // Shows a loading toast when the request starts.
                CommonUtils.showToast(context, R.string.loading_time_table, context);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(tag, response.body());
                String jsonContent = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(jsonContent);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("errorMsg");
                    switch (code) {
                        case 200:
                            // classIds is replaced only when data is non-empty; otherwise the
                            // previous IDs stay, and the page load below still runs.
                            if (!TextUtils.isEmpty( jsonObject.optString("data"))){
                                classIds.clear();
                                Gson gson = new Gson();
                                ClassListEntity entity = gson.fromJson(response.body(), ClassListEntity.class);
                                for (int i = 0;i<entity.getData().getList().size();i++){
                                    classIds.add(entity.getData().getList().get(i).getClassId());
                                }
                                // Sorting here, and sorting each item's IDs in the refresh
                                // methods, makes List.equals ignore order.
                                Collections.sort(classIds);
                            }
                            switch (workType){
                                case 1:
                                    loadBucketList(TestResourceActivity.this, reload);
                                    break;
                                case 2:
                                    loadResourcePage(TestResourceActivity.this, reload);
                                    break;
                            }

                            break;
                        // A 403 or any other error code loads no page, and neither does unparsable
                        // JSON, which is only logged. onError and onFinish do nothing either.
                        case 403:
                            ApiClient.handleUnauthorized(context);//处理认证失败
                            break;
                        default:
                            CommonUtils.showToastMessage(context, message);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }
    /**
     * Posts the current pageIndex, a page size of 20 and the user's school ID as JSON;
     * ResourceListCallback receives the activity and the reload flag.
     */
    public static void loadResourcePage(TestResourceActivity activity, boolean reload){
        String accessToken = UserBean.getInstance().getToken();
        String schoolId = UserBean.getInstance().getDetailBean().getSchoolId();
        UserBean.getInstance().getDetailBean().getSubjectId();
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("page",activity.pageIndex);
        requestMap.put("pageSize",20);
        requestMap.put("schoolId",schoolId);
        JSONObject jsonObject = new JSONObject(requestMap);
        HttpApi.postJsonWithToken("/edu/resource/selResourceByPage", accessToken, jsonObject.toString(), new StringCallback(activity.context, true, new ResourceListCallback(activity, reload)));
    }


    public static void removeSelectedItems(TestResourceActivity activity){
        // Walks the selection from last to first. If the entries are in ascending position order,
        // each removal leaves the stored positions of the earlier entries valid. Entries with an
        // empty ID are skipped.
        for (int i = activity.selectedItems.size() -1;i>=0;i--){
            if (!TextUtils.isEmpty(activity.selectedItems.get(i).getId())){
                //从适配器中移除该位置的条目
                SelectableListAdapter adapter = activity.resourceAdapter;
                int position = activity.selectedItems.get(i).getPosition();
                // Removes the same position from selectList and from the list for the adapter's
                // mode, so the two stay aligned.
                adapter.selectList.remove(position);
                switch (adapter.mode){
                    case 1:
                        adapter.testList.remove(position);
                        adapter.notifyItemRemoved(position);
                        // The rows after the removed one shift up one place and are rebound; for
                        // example, removing position 1 from 5 rows leaves 4, so the range is (1,
                        // 3).
                        adapter.notifyItemRangeChanged(position, adapter.testList.size() - position);
                        break;
                    case 2:
                        adapter.resourceList.remove(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, adapter.resourceList.size() - position);
                        break;
                }
            }
        }
        // Both buttons are disabled after any deletion.
        activity.pushButton.setEnabled(false);
        activity.deleteButton.setEnabled(false);
        switch (activity.workType){
            case 1:
                // Fetches page 1 again if nothing is left; otherwise it only redraws the remaining
                // rows.
                if(activity.testList.size() == 0){
                    activity.reloadFirstPage();
                } else {
                    activity.refreshTestList();
                }
                break;
            case 2:
                if(activity.resourceList.size() == 0){
                    activity.reloadFirstPage();
                } else {
                    activity.refreshResourceList();
                }
                break;
        }
    }

    public static void loadBucketList(TestResourceActivity activity, boolean reload) {
        // Sends a GET without a token carrying uid, page, a page size of 20 and descending order.
        // Each value is wrapped in a one-element array to fit the String[] map.
        String uuid = UserBean.getInstance().getUuid();
        HashMap<String, String[]> map = new HashMap<>();
        map.put("uid", new String[]{uuid});
        map.put("page", new String[]{"" + activity.pageIndex});
        map.put("pagesize", new String[]{"20"});
        map.put("order", new String[]{"desc"});
        HttpApi.getUnauthenticated("/classroom/v1/bucket/bucketlist", map, new StringCallback(activity.context, true, new TestResourceListCallback(activity, reload)));
    }



    public final void reloadFirstPage() {
        // Returns to page 1 and sends reload = true on to the list callbacks through
        // loadClassList.
        pageIndex = 1;
        loadClassList(true);
    }

    public final void updateButtonState() {
        // Both buttons are enabled only if at least one selected entry has a non-empty ID; an
        // empty selection disables them.
        boolean isEnabled = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (!TextUtils.isEmpty(selectedItems.get(i).getId())) {
                isEnabled = true;
                break;
            }
        }
        pushButton.setEnabled(isEnabled);
        deleteButton.setEnabled(isEnabled);
    }


    public final void refreshResourceList() {
        // An empty list hides the content and shows the empty layout, and leaves the adapter
        // untouched.
        if (resourceList.size() == 0) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            for (int i = 0; i < resourceList.size(); i++) {
                // Items whose classIdList is null keep their previous all-class flag.
                if (resourceList.get(i).getClassIdList()!=null){
                    ArrayList<String> aa = new ArrayList<>(resourceList.get(i).getClassIdList());
                    Collections.sort(aa);
                    // The flag is true only when the item's sorted class IDs exactly match
                    // classIds; for example, classIds [A, B] against item IDs [B, A] gives true,
                    // while [A] gives false.
                    boolean isAllChecked = classIds.equals(aa);
                    Log.i("updateResourceList",classIds+","+aa+","+isAllChecked);
                    resourceList.get(i).setIsAllClass(isAllChecked);
                }
                Log.i("updateResourceList132",selectedItems+",,");
                boolean isSelected = false;
                // A row counts as selected only when the selection entry at the same index has an
                // ID equal to the row's resourceId as text, for example "42" for 42.
                if (selectedItems.size()>i){
                    isSelected = selectedItems.get(i).getId().equals(""+resourceList.get(i).getResourceId());
                }
                resourceList.get(i).setIsSelect(isSelected);
            }
            // The adapter gets the updated list, initSelectList is called, and then every row is
            // redrawn.
            resourceAdapter.resourceList = resourceList;
            resourceAdapter.initSelectList();
            resourceAdapter.notifyDataSetChanged();
        }
    }


    public final void refreshTestList() {
        if (testList.size() == 0) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            for (int i = 0; i < testList.size(); i++) {
                ArrayList<String> aa = new ArrayList<>();
                // Same flow as refreshResourceList, but the class IDs come from each item's
                // class_info, so every item gets an all-class flag.
                for (int j = 0;j<testList.get(i).getClass_info().size();j++){
                    aa.add(testList.get(i).getClass_info().get(j).getClassId());
                }
                Collections.sort(aa);
                boolean isAllChecked = classIds.equals(aa);
                Log.i("updateTestList",classIds+","+aa+","+isAllChecked);
                testList.get(i).setIsAllClass(isAllChecked);
                boolean isSelected = false;
                // Matches selection by the same index, comparing against the item's ID as text.
                if (selectedItems.size()>i){
                    isSelected = selectedItems.get(i).getId().equals(""+testList.get(i).getId());
                }
                testList.get(i).setIsSelect(isSelected);
            }
            resourceAdapter.testList = testList;
            resourceAdapter.initSelectList();
            resourceAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onLoadMore(RefreshLayout reFreshLayout) {
        // With pageCount 3, pulls load pages 2 and 3, and the next pull shows the toast.
        // finishLoadMore is called right after the request starts, not when its response arrives.
        if(pageIndex < pageCount){
            pageIndex++;
            loadClassList(false);
            ((SmartRefreshLayout) reFreshLayout).finishLoadMore();
        } else {
            CommonUtils.showToast(context, R.string.no_more_data);
            ((SmartRefreshLayout) reFreshLayout).finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout reFreshLayout) {
        // finishRefresh likewise runs right after the reload request starts.
        reloadFirstPage();
        ((SmartRefreshLayout) reFreshLayout).finishRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the push screen's request code 2000 when it returns result code 2001.
        if (requestCode == 2000 && resultCode == 2001){
            CommonUtils.showToast(context, R.string.push_success, context);
            // After a successful push every row is unselected, and the buttons are then
            // re-evaluated.
            selectedItems.clear();
            // Clears both lists' flags whatever the work type, since only the list in use has
            // rows.
            for (int i = 0;i<testList.size();i++){
                testList.get(i).setIsSelect(false);
            }
            for (int i = 0;i<resourceList.size();i++){
                resourceList.get(i).setIsSelect(false);
            }
            resourceAdapter.testList = testList;
            resourceAdapter.initSelectList();
            resourceAdapter.notifyDataSetChanged();
            updateButtonState();
        }
    }
}

/*
 * Shows a paged list of homework or preview items from the server, choosing endpoints and request
 * keys by workType, where 1 means homework and any other value means preview. loadPage sends page,
 * a pageSize of 20 and an optional endStatus filter, merges the parsed page into workList and
 * switches between the list, the empty view and the filter checkbox. Pull-to-refresh, toggling the
 * checkbox and an RxBus update message all restart from page 1, while load-more advances pageIndex
 * until totalPages. To open an item, loadContent fetches its content, downloadAnnexes reuses
 * cached annex files or downloads missing ones, and openDetailIfReady starts the next screen once
 * annexPaths holds one path per annex. selectedIndex, workId and viewMode are never assigned in
 * this class, so callers must set them before that flow runs.
 */
package com.zenribex.padjiaoxue.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.http.callback.ApiCallback;
import app.config.HttpApi;
import app.dialog2.ConfirmDialog;
import app.util.StoragePaths;
import app.bus.RxBus;
import app.adapter.WorkAdapter;
import app.listeners.WorkDeleteDialogListener;
import app.listeners.WorkFileDownloadCallback;
import app.listeners.WorkListChildClick;
import app.listeners.WorkListItemClick;
import app.listeners.WorkContentLoadCallback;
import app.net.ApiClient;

import com.github.dfqin.grantor.PermissionListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.rxjava3.functions.Consumer;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.bean.WorkBean;
import com.zenribex.padjiaoxue.bean.WorkFileDetailBean;
import com.zenribex.padjiaoxue.bean.WorkListBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkListActivity extends BaseActivity implements
		View.OnClickListener , CompoundButton.OnCheckedChangeListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    /*****类型(1:作业/其他:预习)*****/
    public int workType = 1;
    public TextView titleView;
    public CheckBox checkBox;
    public WorkAdapter adapter;
    /**
     * Backing list handed to the adapter; loadPage mutates it in place and then notifies the
     * adapter, so the list instance must never be replaced.
     */
    public List<WorkBean> workList = new ArrayList<>();

    public UserBean user;
    public RecyclerView recyclerView;
	public SmartRefreshLayout refreshLayout;
    public ViewStub emptyViewStub;
    public View emptyView;
    /***结束状态筛选(0:不筛选/1:按endStatus=1筛选)***/
    public int endStatus = 0;


    /*****0: 查看详情 / 1:修改作业*****/
    public int viewMode = 0;

    public int workId;
    /**
     * Position in workList of the item whose WorkBean openDetailIfReady passes on.
     */
    public int selectedIndex;
    /**
     * One-based page number of the last requested page; every reload path resets it to 1.
     */
    public int pageIndex = 1;
    /**
     * Page count from the last successful response; it stays 0 until then, so load-more before the
     * first result only shows the loaded-all toast.
     */
    public int totalPages;
    /**
     * Local annex file paths for the item being opened; loadContent clears it, and its size is
     * compared with the annex count to decide when to navigate.
     */
    public ArrayList<String> annexPaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserBean.getInstance();
        titleView = findViewById(R.id.txt_title);
        findViewById(R.id.image_back).setOnClickListener(this);
        checkBox = findViewById(com.google.android.material.R.id.checkbox);
        checkBox.setOnCheckedChangeListener(this);
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.mRefreshListener = this;
        refreshLayout.setOnLoadMoreListener(this);
        findViewById(R.id.txt_add_work).setOnClickListener(this);
        // A missing extra yields 0, which takes the preview branch everywhere and shows the
        // ended-work title; only 1 selects homework.
        workType = getIntent().getIntExtra("workType",0);
        adapter = new WorkAdapter(R.layout.adapter_work_layout,workList,workType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        emptyViewStub = findViewById(R.id.empty_view);
        // Inflated at once so emptyView is non-null when the first loadPage response toggles it.
        emptyView = emptyViewStub.inflate();
        if (workType == 0){
            titleView.setText(R.string.txt_end_work);
        }else {
            titleView.setText(R.string.txt_processing_work);
        }
        adapter.mOnItemClickListener = new WorkListItemClick(this);
        adapter.mOnItemChildClickListener = new WorkListChildClick(this);

        loadPage(pageIndex);
		// Subscription keyed by the update string and removed with the same key in onDestroy; a
		// matching message reloads from page 1, and the error consumer ignores failures.
		RxBus.getInstance().subscribe(getString(R.string.txt_work_list_update), String.class, new Consumer() {
				@Override
				public void accept(Object o) {
					if (((String) o).equals(getString(R.string.txt_work_list_update))){
                        pageIndex = 1;
						loadPage(pageIndex);
					}
				}
			}, new Consumer() {
				@Override
				public void accept(Object o) {
				}
			});
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		RxBus.getInstance().unsubscribe(getString(R.string.txt_work_list_update));
	}

	@Override
	public void initView() {
		// Both permission callbacks are empty, so the screen continues the same way whether
		// storage access is granted or denied.
		if (!PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] grantedPermissions) {

                }

                @Override
                public void permissionDenied(String[] deniedPermission) {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		}
	}
	
	/**
	 * Clears annexPaths first so the completion count in openDetailIfReady starts from zero for
	 * this item. Homework sends workId with vId 0, and preview sends previewId.
	 * WorkContentLoadCallback handles the response.
	 */
	public static void loadContent(WorkListActivity activity, int id){
    	activity.annexPaths.clear();
    	HashMap<String,Object> params = new HashMap<>();
    	if (activity.workType == 1){
    		params.put("workId",id);
    		params.put("vId",0);
		}else {
    		params.put("previewId",id);
		}
    	String url;
    	if (activity.workType == 1){
    		url = "/edu/work/queryWorkContent";
		}else {
    		url = "/edu/preview/queryPreviewContent";
		}
    	String requestData = CommonUtils.toJson(params);
		ApiClient.request(activity.context, url, activity.user.getToken(), requestData, new WorkContentLoadCallback(activity));
	}

    public final void loadPage(int page){
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", 20);
        // The key is only sent when the filter is on, so an endStatus of 0 means the server
        // applies no end-status filter.
        if (endStatus == 1){
            params.put("endStatus", endStatus);
        }
        String url;
        if (workType == 1){
            url = "/edu/work/queryWorkPageTea";
        }else {
            url = "/edu/preview/queryPreviewPage";
        }
        String requestData = CommonUtils.toJson(params);
        ApiClient.request(context, url, user.getToken(), requestData, new ApiCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    JSONObject dataJO = object.optJSONObject("data");
                    // Missing data is raised as a parse error so the catch block still stops the
                    // refresh and load-more indicators.
                    if (dataJO == null) throw new JSONException("data is null");
                    Gson gson = new Gson();
                    WorkListBean workListBean = gson.fromJson(dataJO.toString(), WorkListBean.class);
                    Log.e(tag,"body == " + workListBean.toString());
                    totalPages = workListBean.getPages();
                    // Page 1 replaces the list and scrolls to the top, while later pages append.
                    // For example, page 2 of 3 adds up to 20 more rows below the first 20.
                    if (page == 1){
                        workList.clear();
                        recyclerView.scrollToPosition(0);
                    }
                    workList.addAll(workListBean.getListBeans());
                    adapter.notifyDataSetChanged();
                    if (workList.size() > 0){
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        checkBox.setVisibility(View.VISIBLE);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        // With the filter on, an empty result keeps the checkbox visible so the
                        // user can switch the filter off again.
                        if (endStatus == 0){
                            checkBox.setVisibility(View.GONE);
                        }
                    }
                    // Both indicators are finished whichever gesture started the request.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

	@Override
    public void onResume() {
        super.onResume();
    }

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.image_back){
			finish();
		}else if (id == R.id.txt_add_work){//创建作业
            Intent goIntent = new Intent(this, AssignWorkActivity.class);
            goIntent.putExtra("workType",workType);
            startActivity(goIntent);
		}
	}

	/**
	 * Called each time an annex path becomes available, and it navigates only when the count
	 * matches. With 3 annexes, calls at sizes 1 and 2 do nothing and the call at size 3 opens the
	 * screen. A viewMode of 0 opens the detail view, and any other value opens the assign screen
	 * for editing.
	 */
	public final void openDetailIfReady(int totalSize){
		if (totalSize == annexPaths.size()){
			Intent goIntent;
			if (viewMode == 0){
				goIntent = new Intent(WorkListActivity.this, WorkDetailActivity.class);
			}else {
				goIntent = new Intent(this, AssignWorkActivity.class);
			}
			goIntent.putExtra("workType",workType);
			goIntent.putExtra("workBean",workList.get(selectedIndex));
			goIntent.putExtra("workAnnex",annexPaths);
			startActivity(goIntent);
		}
	}

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pageIndex 2 and totalPages 3, page 3 is loaded. At 3 of 3, the user gets a toast
        // and the spinner is stopped, since no request would finish it.
        if (pageIndex < totalPages){
            ++pageIndex;
            loadPage(pageIndex);
        }else {
            CommonUtils.showToast(context,R.string.txt_loaded_all);
			((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
    }

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		pageIndex = 1;
		loadPage(pageIndex);
	}

	@Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    // Checked filters on endStatus 1, and unchecked removes the filter; both restart from page
	    // 1.
	    if (isChecked){
	        endStatus = 1;
        }else {
	        endStatus = 0;
        }
	    pageIndex = 1;
        loadPage(pageIndex);
    }

	/**
	 * When isReleaseOrDelete is true, the release text is used: with no finished students it shows
	 * intro3 with the item's topic, otherwise intro2 with the word for work or preview. When
	 * false, the delete text is used. WorkDeleteDialogListener receives the flag and the bean to
	 * act on the user's choice.
	 */
	public static void showConfirmDialog(WorkListActivity activity, boolean isReleaseOrDelete, WorkBean bean){
		String content;
		if (isReleaseOrDelete){
			int stuFinish = bean.getStuHasFinish();
			if (stuFinish == 0){
				content = String.format(activity.getString(R.string.txt_end_work_release_intro3)
						, activity.workType == 1?bean.getWorkTopic():bean.getPreviewTopic());
			}else {
				content = String.format(activity.getString(R.string.txt_end_work_release_intro2)
						,activity.workType == 1?activity.getString(R.string.txt_work):activity.getString(R.string.txt_preview));

			}
		}else {
			content = String.format(activity.getString(R.string.txt_end_work_delete_intro)
					, activity.workType == 1?activity.getString(R.string.txt_work):activity.getString(R.string.txt_preview));
		}
		ConfirmDialog confirmDialog = new ConfirmDialog(activity.context);
		confirmDialog.contentView.setText(content);
		confirmDialog.show();
		confirmDialog.listener = new WorkDeleteDialogListener(activity,isReleaseOrDelete,bean);
	}

    /**
     * Annexes go under PRE_WORK_DIR, then Homework or preview, then workId. For workType 1 and
     * workId 42 this is PRE_WORK_DIR plus Homework/42. Files already on disk are recorded and
     * checked at once, while the rest are fetched by HttpApi with a WorkFileDownloadCallback that
     * is given the target path and the full list.
     */
    public static void downloadAnnexes(WorkListActivity activity, List fileBeanList){
		String workAnnexDir = StoragePaths.PRE_WORK_DIR + (activity.workType==1 ? "Homework": "preview") + File.separator + activity.workId;
		File workAnnexDirectory = new File(workAnnexDir);
		if (!workAnnexDirectory.exists())
			workAnnexDirectory.mkdirs();
		for (int i = 0; i < fileBeanList.size(); i++) {
			WorkFileDetailBean annexBean = (WorkFileDetailBean) fileBeanList.get(i);
			String path = workAnnexDir + File.separator + annexBean.getFileName();
			boolean annexExist = new File(path).exists();
			if (annexExist){
				Log.e(activity.tag, "downloadTeaAnnex exist== " + path);
				activity.annexPaths.add(path);
				activity.openDetailIfReady(fileBeanList.size());
			}else {
				// The remote address is the server base URL plus /resDir/ plus the file's access
				// path, saved under its own file name.
				HttpApi.downloadFile(activity.context, HttpApi.requestUrl+"/resDir/"+annexBean.getFileAccpath(),
						workAnnexDir, annexBean.getFileName(),
						new WorkFileDownloadCallback(activity, path, fileBeanList));
			}
		}
	}
}

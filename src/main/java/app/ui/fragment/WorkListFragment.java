/*
 * Shows a teacher's works for today under an entrance grid, with pull-to-refresh and per-row
 * actions, and reloads the list from the server on every resume and refresh. Picking a row, or
 * assigning an unfinished work, records the selection and fetches the work's attachment list. It
 * then downloads missing files into a folder named by the work id. openWorkIfReady opens the
 * detail or assign screen once attachmentPaths holds one path per attachment. editMode and the
 * selected work must be set before loadWorkContent runs. AnnexDownloadCallback also fills
 * attachmentPaths, and DeleteWorkCallback trims works.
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
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EntranceAdapter;
import app.adapter.WorkAdapter;
import app.bus.DeviceUtils;
import app.config.HttpApi;
import app.dialog2.ConfirmDialog;
import app.util.CommonUtils;
import app.http.callback.ApiCallback;
import app.net.ApiClient;
import app.util.StoragePaths;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AssignWorkActivity;
import com.zenribex.padjiaoxue.activity.WorkDetailActivity;
import com.zenribex.padjiaoxue.activity.WorkListActivity;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.bean.WorkBean;
import com.zenribex.padjiaoxue.bean.WorkFileDetailBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkListFragment extends Fragment implements View.OnClickListener,
        com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public RecyclerView gridView;
    public RecyclerView workList;
    public View emptyView;
    public WorkAdapter workAdapter;
    /**
     * Backing list of workAdapter; it is cleared and refilled in place, so the adapter keeps the
     * same list object.
     */
    public List<WorkBean> works = new ArrayList<>();
    public ViewStub emptyStub;
    public SmartRefreshLayout refreshLayout;
    public Context context;

    /**
     * Local paths of the selected work's attachments collected so far; its size is compared with
     * the attachment count to decide when to open the work screen.
     */
    public ArrayList<String> attachmentPaths = new ArrayList<>();
    /**
     * The row position of the selected work at the time it was chosen.
     */
    public int selectedIndex;
    public int selectedWorkId;
    private WorkBean selectedWork;
    // 0 opens WorkDetailActivity, 1 opens AssignWorkActivity
    public int editMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and wires both RecyclerViews. It registers this fragment for
     * pull-to-refresh, row clicks and row-child clicks, and gives the entrance grid a
     * ResourceItemListener with a per-user URL.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_resource, container, false);
        // The host activity serves as the context for every later dialog, request and intent; it
        // stays null until this runs.
        context = getActivity();

        DeviceUtils.applyStatusBarHeight(rootView.findViewById(R.id.container));

        ImageView leftBtn = (ImageView) rootView.findViewById(R.id.left_btn);
        TextView titleTv = (TextView) rootView.findViewById(R.id.title);
        leftBtn.setVisibility(View.GONE);
        titleTv.setText(context.getResources().getString(R.string.jxrw));

        gridView = (RecyclerView) rootView.findViewById(R.id.grid_view);
        rootView.findViewById(R.id.work_view).setOnClickListener(this);
        rootView.findViewById(R.id.work_publish).setOnClickListener(this);

        emptyStub = (ViewStub) rootView.findViewById(R.id.empty_stub);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        workList = (RecyclerView) rootView.findViewById(R.id.work_list);
        // The stub is inflated once here so emptyView exists for later visibility changes; it
        // starts visible until a load finds works.
        emptyView = emptyStub.inflate();
        emptyView.setVisibility(View.VISIBLE);

        workAdapter = new WorkAdapter(R.layout.item_teacher_work, works, 1);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        workList.setLayoutManager(llm);
        workList.setAdapter(workAdapter);

        String uuid = UserBean.getInstance().getUuid();
        String token = UserBean.getInstance().getToken();

        String url = HttpApi.baseUrl + "/pad-nested/#/h5_class_record?uid=" + uuid;

        EntranceAdapter entranceAdapter = new EntranceAdapter(context);
        GridLayoutManager glm = new GridLayoutManager(context, 4);
        gridView.setLayoutManager(glm);
        gridView.setAdapter(entranceAdapter);
        entranceAdapter.listener = new ResourceItemListener(this, url);

        refreshLayout.mRefreshListener = this;
        workAdapter.mOnItemClickListener = this;
        workAdapter.mOnItemChildClickListener = this;

        return rootView;
    }

    /**
     * Fetches the attachment list of one work and hands it to downloadAnnexes. attachmentPaths is
     * cleared first, so paths from an earlier selection do not count toward this work.
     */
    public final void loadWorkContent(int workId) {
        attachmentPaths.clear();
        Map<String, Object> maps = new HashMap<>();
        maps.put("workId", workId);
        maps.put("vId", 0);

        ApiClient.postWithToken(context, "/edu/work/queryWorkContent",
                UserBean.getInstance().getToken(), CommonUtils.toJson(maps), new ApiCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            JSONArray ja = jo.optJSONArray("data");
                            ArrayList<WorkFileDetailBean> attachRes = new ArrayList<>();
                            // A missing or non-array data field gives null, so the loop runs zero
                            // times and downloadAnnexes receives an empty list.
                            for (int i = 0; ja != null && i < ja.length(); i++) {
                                JSONObject object = ja.optJSONObject(i);
                                WorkFileDetailBean fileBean = new Gson().fromJson(object.toString(), WorkFileDetailBean.class);
                                attachRes.add(fileBean);
                            }

                            // Called even with an empty list; openWorkIfReady then sees 0
                            // attachments and 0 paths and opens the work at once.
                            downloadAnnexes(attachRes);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Places each attachment under the folder for selectedWorkId, reusing files already present
     * and downloading the rest. A cached file adds its path at once, while a download adds its
     * path through AnnexDownloadCallback.
     */
    public void downloadAnnexes(final List<WorkFileDetailBean> fileDetailBeans) {
        // For work 7 the folder is PRE_WORK_DIR plus "Homework/7", and a file a.pdf lands at
        // PRE_WORK_DIR plus "Homework/7/a.pdf".
        String path = StoragePaths.PRE_WORK_DIR + "Homework" + File.separator + selectedWorkId;
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();

        for (int i = 0; i < fileDetailBeans.size(); i++) {
            WorkFileDetailBean fileBean = fileDetailBeans.get(i);
            String localPath = new StringBuilder(path).append(File.separator).append(fileBean.getFileName())
                    .toString();

            File localFile = new File(localPath);
            // A server file name that resolves outside the work folder, such as "../x", is skipped
            // and neither reused nor downloaded.
            if (!isInsideDir(file, localFile)) {
                continue;
            }
            if (localFile.exists()) {
                attachmentPaths.add(localPath);
            } else {
                // The download URL joins requestUrl, "/resDir/" and the server path, while the
                // file is saved under the server's file name.
                HttpApi.downloadFile(context, HttpApi.requestUrl + "/resDir/" + fileBean.getFileAccpath(),
                        path, fileBean.getFileName(), new AnnexDownloadCallback(this, localPath, fileDetailBeans));
            }
        }

        // With 3 attachments of which 1 is cached, this check sees 1 of 3 and waits. The two
        // download callbacks then bring the count to 3, and the last of them opens the work.
        openWorkIfReady(fileDetailBeans.size());
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * check. The trailing separator keeps a sibling such as "7x" from passing for folder "7", and
     * any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File target) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs once from downloadAnnexes and again from each download callback; only a call where the
     * collected path count equals fileSize opens a screen. Both screens receive workType 1, the
     * selected WorkBean and the path list.
     */
    public final void openWorkIfReady(int fileSize) {
        Log.i("afhugggfsa", fileSize + ",," + attachmentPaths.size());
        if (fileSize == attachmentPaths.size()) {
            if (editMode == 0) {
                Intent workIntent = new Intent(context, WorkDetailActivity.class);
                workIntent.putExtra("workType", 1);
                workIntent.putExtra("workBean", selectedWork);
                workIntent.putExtra("workAnnex", attachmentPaths);
                startActivity(workIntent);
            } else {
                Intent settingIntent = new Intent(context, AssignWorkActivity.class);
                settingIntent.putExtra("workType", 1);
                settingIntent.putExtra("workBean", selectedWork);
                settingIntent.putExtra("workAnnex", attachmentPaths);
                startActivity(settingIntent);
            }
        }
    }

    /**
     * Reloads the list each time the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTodayWorks();
    }

    /**
     * Clears the list and redraws it before the request. It then appends each returned work,
     * switches between the list and the empty view, and ends the pull-to-refresh animation.
     */
    public final void loadTodayWorks() {
        works.clear();
        workAdapter.notifyDataSetChanged();
        Map<String, Object> maps = new HashMap<>();

        ApiClient.postWithToken(context, "/edu/work/tea/getTodayWork",
                UserBean.getInstance().getToken(), CommonUtils.toJson(maps), new ApiCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            JSONArray ja = jo.optJSONArray("data");
                            // An absent or empty data array adds nothing, which leaves the list
                            // empty and the empty view shown below.
                            if (ja != null && ja.length() > 0) {
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject join = ja.optJSONObject(i);
                                    WorkBean workBean = new Gson().fromJson(join.toString(), WorkBean.class);
                                    works.add(workBean);
                                }

                                workAdapter.notifyDataSetChanged();
                            }

                            if (works.size() > 0) {
                                workList.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            } else {
                                workList.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }

                            refreshLayout.finishRefresh();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh runs the same full reload as onResume.
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadTodayWorks();
    }

    /**
     * A row tap selects the work and starts the download path; editMode 0 is set before
     * loadWorkContent, so openWorkIfReady later picks WorkDetailActivity.
     */
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        editMode = 0;
        WorkBean workBean = works.get(position);
        selectedWork = workBean;
        selectedIndex = position;
        selectedWorkId = workBean.getWorkId();
        attachmentPaths.clear();

        loadWorkContent(selectedWorkId);
    }

    /**
     * The delete icon opens the delete dialog. The assign icon sets editMode 1, then loads the
     * work directly when getStuHasFinish is 0 and otherwise asks for confirmation first. Selection
     * fields are updated for any child click.
     */
    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        WorkBean workBean = works.get(position);
        selectedWork = workBean;
        selectedIndex = position;
        selectedWorkId = workBean.getWorkId();
        if (view.getId() == R.id.iv_work_del) {
            showWorkActionDialog(true, workBean);
        } else if (view.getId() == R.id.iv_work_assign) {
            editMode = 1;
            if (workBean.getStuHasFinish() == 0) {
                loadWorkContent(selectedWorkId);
            } else {
                showWorkActionDialog(false, workBean);
            }
        }
    }

    /**
     * Builds the confirmation text from isDel and the work's finish state. On confirm it either
     * posts a delete request for this one work id or reloads the work's content for reassignment.
     */
    public final void showWorkActionDialog(final boolean isDel, final WorkBean workBean) {
        String hintTxt = "";
        if (isDel) {
            // The hint depends on getStuHasFinish: non-zero uses the submitted-work text with the
            // homework label, and zero names the work topic.
            if (workBean.getStuHasFinish() != 0) {
                hintTxt = String.format(getString(R.string.hint_cannot_del_submitted), getString(R.string.homework));
            } else {
                hintTxt = String.format(getString(R.string.hint_del_server), workBean.getWorkTopic());
            }
        } else {
            hintTxt = String.format(getString(R.string.hint_re_assign_work), getString(R.string.homework));
        }

        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.contentView.setText(hintTxt);
        dialog.show();
        dialog.listener = new ConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                if (isDel) {
                    // The server takes a list of ids, here holding only this work; for id 12 the
                    // map carries workIds with the single entry 12.
                    List<Integer> workIds = new ArrayList<>();
                    Map<String, Object> maps = new HashMap<>();
                    workIds.add(workBean.getWorkId());
                    maps.put("workIds", workIds);

                    ApiClient.postWithToken(context, "/edu/work/delWork",
                            UserBean.getInstance().getToken(), CommonUtils.toJson(maps),
                            new DeleteWorkCallback(WorkListFragment.this, workBean));
                } else {
                    // editMode was set to 1 in onItemChildClick before this dialog was shown, so
                    // the load ends in AssignWorkActivity.
                    loadWorkContent(workBean.getWorkId());
                }
            }

            @Override
            public void onKnow() {
            }

            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * Both header buttons open WorkListActivity and differ only in workType: 1 for the publish
     * button and 0 for the view button.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.work_publish:
                Intent publishWorkIntent = new Intent(context, WorkListActivity.class);
                publishWorkIntent.putExtra("workType", 1);
                startActivity(publishWorkIntent);
                break;

            case R.id.work_view:
                Intent workSettingIntent = new Intent(context, WorkListActivity.class);
                workSettingIntent.putExtra("workType", 0);
                startActivity(workSettingIntent);
                break;
        }
    }
}

/*
 * Shows one assignment passed in the Intent, either homework (workType 1) or a preview (any other
 * value), with its text, its attachments and the students who did or did not finish it in a
 * selected class. onCreate binds views, reads the extras and attaches adapters to the
 * finishedStudents and unfinishedStudents lists. onResume and each class choice call
 * loadFinishStatus, which posts the assignment id and class id to the endpoint for that type. The
 * parsed WorkDetailBean then goes to applyDetail, which refills those same lists in place, sets
 * the correct button and counts, and notifies the adapters. The correct button opens
 * CorrectWorkActivity at the first finished student still uncorrected.
 */
package com.zenribex.padjiaoxue.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.WorkFileClickListener;
import app.listeners.WorkItemClickListener;
import app.adapter.ImageAdapter;
import app.adapter.StuWorkAdapter;
import app.dialog.StringListPopup;
import app.net.ApiClient;
import app.http.callback.ApiCallback;
import app.util.CommonUtils;
import com.github.dfqin.grantor.PermissionListener;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.StuWorkBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.bean.WorkBean;
import com.zenribex.padjiaoxue.bean.WorkDetailBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkDetailActivity extends BaseActivity implements View.OnClickListener {
    public TextView topicView, classNameView, finishedCountView,
            unfinishedCountView, contentView, emptyView, finishedTab, unfinishedTab, detailView;
    public ConstraintLayout classSelectLayout, unfinishedPanel, finishedPanel;
    public RecyclerView finishedList, annexList, unfinishedList;
    public Button correctButton;
    public ImageView classArrow;

    public WorkBean work;
    public UserBean user;
    /**
     * A value of 1 selects the work topic, text, id and endpoint; any other value selects the
     * preview ones.
     */
    public int workType;
    public ArrayList<String> workAnnexes;
    public ImageAdapter annexAdapter;
    public StuWorkAdapter finishedAdapter, unfinishedAdapter;
    /**
     * Both lists are handed to the adapters in onCreate, so they are only ever cleared and
     * refilled, never reassigned.
     */
    public List<StuWorkBean> finishedStudents = new ArrayList<>();
    public List<StuWorkBean> unfinishedStudents = new ArrayList<>();
    public List<String> classIds = new ArrayList<>();
    public List<String> classNames = new ArrayList<>();
    /**
     * Index into the parallel classIds and classNames lists, and also the preselected row of the
     * class popup.
     */
    public int selectedClassIndex = 0;
    /**
     * Set from the first class in onCreate; if the work has no classes it stays null and
     * loadFinishStatus sends a null classId.
     */
    public String selectedClassId;
    /**
     * Index into finishedStudents that is passed to CorrectWorkActivity as "position".
     */
    public int selectedPosition;
    /**
     * Taken from the work and given to both student adapters.
     */
    public int appraiseForm;

    @Override
    public void initView() {
        // Asks for storage permission if it is missing; both callbacks are empty, so the result
        // does not change what this screen does.
        if (!PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsUtil.requestPermission(this,
                    new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on return from CorrectWorkActivity, so the lists
        // reload with current statuses.
        loadFinishStatus(selectedClassId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        topicView = findViewById(R.id.top_layout).findViewById(R.id.middle_text);
        classNameView = findViewById(R.id.active_property_class);
        finishedCountView = findViewById(R.id.active_property_view);
        classSelectLayout = findViewById(R.id.active_property_layout1);
        unfinishedCountView = findViewById(R.id.wei_finish);
        contentView = findViewById(R.id.active_text);
        emptyView = findViewById(R.id.active_send);
        finishedTab = findViewById(R.id.work_finish_layout);
        unfinishedTab = findViewById(R.id.work_unfinish_layout);
        detailView = findViewById(R.id.active_name);
        unfinishedPanel = findViewById(R.id.unfinish_layout);
        finishedPanel = findViewById(R.id.finish_layout);
        finishedList = findViewById(R.id.recycler_view);
        annexList = findViewById(R.id.annex_recycle);
        unfinishedList = findViewById(R.id.wei_recycle);
        correctButton = findViewById(R.id.pigai);
        classArrow=findViewById(R.id.active_property_arrow);

        findViewById(R.id.return_img).setOnClickListener(this);
        findViewById(R.id.active_property_layout1).setOnClickListener(this);

        finishedTab.setOnClickListener(this);
        unfinishedTab.setOnClickListener(this);
        correctButton.setOnClickListener(this);

        user = UserBean.getInstance();

        Intent intent = getIntent();
        // The "workBean" extra must be present, since work is dereferenced right away.
        work = (WorkBean) intent.getSerializableExtra("workBean");
        workType = intent.getIntExtra("workType", 0);
        workAnnexes = intent.getStringArrayListExtra("workAnnex");
        appraiseForm = work.getAppraiseForm();

        topicView.setText(workType == 1 ? work.getWorkTopic() : work.getPreviewTopic());
        if (work.getClassId().size()>0)
        {
            classNameView.setText(work.getClassName().get(0));
            selectedClassId=work.getClassId().get(0);
        }

        if (workType == 1) {
            contentView.setText(work.getWorkText());
            detailView.setText(work.getWorkText());
        } else {
            contentView.setText(work.getPreviewText());
            detailView.setText(work.getPreviewText());
        }

        // Attachments scroll horizontally, and a WorkFileClickListener bound to this activity
        // handles their clicks.
        annexAdapter = new ImageAdapter(R.layout.annex_recycle_item, workAnnexes, context, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        annexList.setLayoutManager(layoutManager);
        annexList.setAdapter(annexAdapter);
        annexAdapter.mOnItemClickListener = new WorkFileClickListener(this);

        //所有的班级信息
        classIds.clear();
        // Ids and names are copied in the same order, so one index selects the matching pair in
        // both.
        classIds.addAll(work.getClassId());
        classNames.clear();
        classNames.addAll(work.getClassName());
        // With exactly one class the arrow is hidden and the selector disabled; zero or several
        // classes leave it enabled.
        if (classNames.size()==1){
            classArrow.setVisibility(View.GONE);
            classSelectLayout.setEnabled(false);
        }else {
            classArrow.setVisibility(View.VISIBLE);
            classSelectLayout.setEnabled(true);
        }

        // The true/false flag separates the finished adapter from the unfinished one, and only the
        // finished list gets an item click listener.
        finishedAdapter = new StuWorkAdapter(R.layout.stu_work_item, finishedStudents, context, true, appraiseForm);
        finishedList.setLayoutManager(new LinearLayoutManager(context));
        finishedList.setAdapter(finishedAdapter);
        finishedAdapter.mOnItemClickListener = new WorkItemClickListener(this);

        unfinishedAdapter = new StuWorkAdapter(R.layout.stu_work_item, unfinishedStudents, context, false, appraiseForm);
        unfinishedList.setLayoutManager(new LinearLayoutManager(context));
        unfinishedList.setAdapter(unfinishedAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.active_property_layout1:
                // The popup opens with the current class preselected and its listener is set after
                // it is shown.
                StringListPopup popup = new StringListPopup(context, classNames, selectedClassIndex);
                popup.showAtAnchor(classSelectLayout, 10);
                popup.listener = new StringListPopup.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        selectedClassIndex = position;
                        classNameView.setText(classNames.get(selectedClassIndex));
                        // Choosing a class updates the index, label and id together, then reloads
                        // that class's status.
                        selectedClassId = classIds.get(selectedClassIndex);
                        loadFinishStatus(selectedClassId);
                    }
                };
                break;
            case R.id.work_finish_layout:
                unfinishedPanel.setVisibility(View.GONE);
                finishedPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.work_unfinish_layout:
                unfinishedPanel.setVisibility(View.VISIBLE);
                finishedPanel.setVisibility(View.GONE);
                break;
            case R.id.pigai:
                //第一个未批改的作业
                int firstUnCorrected = 0;
                for (int i = 0; i < finishedStudents.size(); i++) {
                    if (finishedStudents.get(i).getWorkStatus() == 0) {
                        firstUnCorrected = i;
                        break;
                    }
                }

                selectedPosition = firstUnCorrected;
                openCorrectWork();
                break;
            case R.id.return_img:
                finish();
        }
    }

    public final void loadFinishStatus(String classId) {
        // The id key differs by type: "workId" for homework and "previewId" for previews.
        HashMap params = new HashMap<>();
        if (workType == 1) {
            params.put("workId", work.getWorkId());
        } else {
            params.put("previewId", work.getPreviewId());
        }
        params.put("classId", classId);

        String path = workType == 1 ? "/edu/work/queryWorkFinish" : "/edu/preview/queryPreFinish";
        ApiClient.request(context, path, user.getToken(), CommonUtils.toJson(params), new ApiCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject body = new JSONObject(response.body());
                    JSONObject data = body.optJSONObject("data");
                    // A response with no "data" object leaves the lists and counts as they were.
                    if (data == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    WorkDetailBean detail = gson.fromJson(data.toString(), WorkDetailBean.class);

                    WorkDetailActivity.applyDetail(WorkDetailActivity.this, detail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds both student lists from the response and updates the views; it must run on the main
     * thread since it touches views directly.
     */
    public static void applyDetail(WorkDetailActivity activity, WorkDetailBean detail) {
        activity.finishedStudents.clear();
        activity.unfinishedStudents.clear();
        if (activity.workType == 1) {
            activity.correctButton.setVisibility(View.VISIBLE);
            if (detail.getStuWorkListFinish() != null) {
                activity.finishedStudents.addAll(detail.getStuWorkListFinish());
            }
            if (detail.getStuWorkListNo() != null) {
                activity.unfinishedStudents.addAll(detail.getStuWorkListNo());
            }

            // The correct button is enabled only if at least one finished student has workStatus
            // 0, e.g. all corrected or no finished students disables it.
            if (activity.finishedStudents.size() > 0) {
                boolean enabled = false;
                for (int i = 0; i < activity.finishedStudents.size(); i++) {
                    if (activity.finishedStudents.get(i).getWorkStatus() == 0) {
                        enabled = true;
                        break;
                    }
                }

                activity.correctButton.setEnabled(enabled);
            } else {
                activity.correctButton.setEnabled(false);
            }
        } else {
            // Previews have no correcting step, so the button is hidden and only the preview lists
            // are used.
            activity.correctButton.setVisibility(View.GONE);
            if (detail.getStuPreListFinish() != null) {
                activity.finishedStudents.addAll(detail.getStuPreListFinish());
            }
            if (detail.getStuPreListNo() != null) {
                activity.unfinishedStudents.addAll(detail.getStuPreListNo());
            }
        }

        // The empty notice replaces the finished list when no student has finished.
        if (activity.finishedStudents.size() > 0) {
            activity.emptyView.setVisibility(View.GONE);
            activity.finishedList.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.finishedList.setVisibility(View.GONE);
        }

        // The adapters share these list instances, so notifying after the refill is enough to
        // redraw.
        activity.unfinishedAdapter.notifyDataSetChanged();
        activity.finishedAdapter.notifyDataSetChanged();
        // Counts are turned into strings so setText takes the text itself and not a resource id.
        activity.finishedCountView.setText(activity.finishedStudents.size() + "");
        activity.unfinishedCountView.setText(activity.unfinishedStudents.size() + "");
    }

    public final void openCorrectWork() {
        Intent intent = new Intent(context, CorrectWorkActivity.class);
        intent.putExtra("position", selectedPosition);
        intent.putExtra("workBean", work);
        intent.putExtra("workAnnex", workAnnexes);
        // The finished list is passed in full together with the index, so CorrectWorkActivity can
        // move through it starting at selectedPosition.
        intent.putExtra("stuFinishList", (Serializable) finishedStudents);
        startActivity(intent);
    }
}

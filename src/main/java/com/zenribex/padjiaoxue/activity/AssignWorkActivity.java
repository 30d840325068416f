/*
 * A form screen that creates or edits either a homework (workType 1) or a study guide (any other
 * workType), choosing one of four endpoints from that type and from whether a WorkBean came in the
 * intent. onCreate fills the fields, binds the attachment strip to selectedPaths and requests the
 * class list. The attachment picker, deadline picker, class popup and appraise popup each write
 * shared fields: selectedPaths, selectedClasses, appraiseForm and the text views.
 * updateSubmitEnabled checks those fields after each change. Submit checks the network and the
 * deadline, then either uploads the attachments or calls submitWork, which copies the form into
 * work, posts it, broadcasts on RxBus and finishes.
 */
package com.zenribex.padjiaoxue.activity;

import app.utils.AppUtils;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AssignTypeDialog;
import app.dialog.ClassSelectDialog;
import app.adapter.ImageAdapter;
import app.bus.RxBus;
import app.dialog2.ConfirmDialog;
import app.http.callback.ApiCallback;
import app.listeners.AssignWorkClassCallback;
import app.listeners.AssignWorkDialogListener;
import app.listeners.AssignWorkItemClickListener;
import app.listeners.AssignWorkRemoveListener;
import app.listeners.AssignWorkUploadCallback;
import app.listeners.TimeSelectListener;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.dfqin.grantor.PermissionListener;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.ClassListBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.bean.WorkBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*
* 发布作业或导学
* */
public class AssignWorkActivity extends BaseActivity implements View.OnClickListener, TextWatcher, AssignTypeDialog.TypeSelectListener {

    /**
     * Shared user from UserBean.getInstance; supplies the request token and, when its detail bean
     * is not null, the subject name and id.
     */
    public UserBean user;

    public TextView titleView;
    public ConstraintLayout rootLayout;
    public EditText topicEdit, contentEdit;
    public TextView topicLabel, contentLabel, attachButton, endTimeView, classNameView, appraiseFormView, submitButton;
    public RecyclerView annexRecycler;
    public ConstraintLayout appraiseLayout;
    public ImageAdapter annexAdapter;
    public TimePickerView pickerDialog;

    /**
     * Attachment paths passed by the caller under "workAnnex"; they reach the adapter only in
     * modify mode, when fillWorkInfo copies them into selectedPaths.
     */
    public ArrayList<String> annexPaths = new ArrayList<>();
    /**
     * Backing list of annexAdapter; it is cleared and refilled in place rather than reassigned, so
     * the adapter keeps showing this same instance.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Deadline in epoch milliseconds; submit rejects any value earlier than the current time, and
     * fillWorkInfo sets it from the saved end time.
     */
    public long deadlineMillis;
    /**
     * Initial wheel position handed to the deadline picker.
     */
    public Calendar calendar = Calendar.getInstance();

    public int workType;//1作业，其他为导学
    public int appraiseForm;//0常规评价，1星级评价
    /**
     * One of four endpoints chosen in onCreate: add or modify, for homework or study guide;
     * submitWork posts to it.
     */
    public String requestUrl;

    /**
     * Non-null after onCreate in both modes, because the add branches create a fresh bean, so
     * submitWork can fill it without a null check.
     */
    public WorkBean work;
    /**
     * Full class list; each time the class popup opens, it is copied into the popup.
     */
    public ArrayList<ClassListBean> allClasses = new ArrayList<ClassListBean>();
    /**
     * Classes confirmed in the class popup; their names fill classNameView and their ids and names
     * are sent by submitWork.
     */
    public ArrayList<ClassListBean> selectedClasses = new ArrayList<ClassListBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A WorkBean here means modify mode; its absence means a new item.
        work = (WorkBean) intent.getSerializableExtra("workBean");//作业或导学详情
        workType = intent.getIntExtra("workType", 0);//1作业，其他为导学
        annexPaths = intent.getStringArrayListExtra("workAnnex");

        titleView = findViewById(R.id.id_toolbar).findViewById(R.id.toolbar_title_view);
        rootLayout = findViewById(R.id.activity_assign_root_view);
        topicLabel = findViewById(R.id.activity_assign_topic_builder);
        contentLabel = findViewById(R.id.activity_assign_content_tip_view);
        attachButton = findViewById(R.id.activity_assign_annex_button);
        endTimeView = findViewById(R.id.activity_assign_deadline_view);
        classNameView = findViewById(R.id.activity_assign_pad_select);
        appraiseFormView = findViewById(R.id.activity_assign_comment_style);
        topicEdit = findViewById(R.id.activity_assign_topic_view);
        contentEdit = findViewById(R.id.activity_assign_content_edit);
        annexRecycler = findViewById(R.id.activity_assign_annex_recycler);
        appraiseLayout = findViewById(R.id.activity_assign_comment_style_button);
        submitButton = findViewById(R.id.activity_assign_submit_button);

        // Every clickable view goes to onClick, and both edit boxes go to onTextChanged, so
        // editing either one re-evaluates the submit button.
        findViewById(R.id.toolbar_back_button).setOnClickListener(this);
        attachButton.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        classNameView.setOnClickListener(this);
        appraiseLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(this);
        topicEdit.addTextChangedListener(this);

        user = UserBean.getInstance();

        String title = "";

        if (workType == 1) {//作业
            if (work != null) {
                title = getString(R.string.text_modify) + getString(R.string.unit_assign);
                // Modify mode prefills topic and text from the homework fields and then loads
                // attachments, deadline and classes through fillWorkInfo.
                requestUrl = "/edu/work/modifyWork";

                topicEdit.setText(work.getWorkTopic());
                contentEdit.setText(work.getWorkText());
                fillWorkInfo();
            } else {
                requestUrl = "/edu/work/addWork";
                work = new WorkBean();
                title = getString(R.string.text_assign_work) + getString(R.string.unit_assign);
                // Default topic is the date as month and two-digit day plus the subject name and
                // unit; for example March 7 gives "3-07" followed by the subject name.
                topicEdit.setText(new SimpleDateFormat("M-dd").format(new Date(System.currentTimeMillis())) + (user.getDetailBean() != null ? user.getDetailBean().getSubjectName() : "") + getString(R.string.unit_assign));
            }

            topicLabel.setText(String.format(getString(R.string.text_assign_title), getString(R.string.unit_assign)));
            contentLabel.setText(String.format(getString(R.string.text_assign_content), getString(R.string.unit_assign)));
            topicEdit.setHint(String.format(getString(R.string.text_assign_edit_place), getString(R.string.unit_assign)));

            appraiseLayout.setVisibility(View.VISIBLE);
            // The appraise row appears only for homework; in add mode the value comes from the
            // fresh bean.
            appraiseForm = work.getAppraiseForm();
            appraiseFormView.setText(appraiseForm == 0 ? R.string.text_style_regular : R.string.text_style_star);
        } else {//导学
            if (work != null) {
                //修改导学，填充作业信息
                title = getString(R.string.text_modify) + getString(R.string.unit_study);
                requestUrl = "/edu/preview/modifyPreview";

                // Study guides use the preview topic and text fields rather than the work fields.
                topicEdit.setText(work.getPreviewTopic());
                contentEdit.setText(work.getPreviewText());
                fillWorkInfo();
            } else {
                requestUrl = "/edu/preview/addPreview";
                work = new WorkBean();
                title = getString(R.string.text_assign_work) + getString(R.string.unit_study);
                topicEdit.setText(new SimpleDateFormat("M-dd").format(new Date(System.currentTimeMillis())) + (user.getDetailBean() != null ? user.getDetailBean().getSubjectName() : "") + getString(R.string.unit_study));
            }

            topicLabel.setText(String.format(getString(R.string.text_assign_title), getString(R.string.unit_study)));
            contentLabel.setText(String.format(getString(R.string.text_assign_content), getString(R.string.unit_study)));
            topicEdit.setHint(String.format(getString(R.string.text_assign_edit_place), getString(R.string.unit_study)));

            appraiseLayout.setVisibility(View.GONE);
        }
        // Moves the cursor to the end of the prefilled topic so typing appends to it.
        topicEdit.setSelection(topicEdit.getText().toString().length());
        titleView.setText(title);

        //附件适配器
        annexAdapter = new ImageAdapter(R.layout.image_child_layout, selectedPaths, context, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        annexRecycler.setLayoutManager(layoutManager);
        annexRecycler.setAdapter(annexAdapter);
        // Casts to BaseQuickAdapter so the click listener fields can be set directly; item taps
        // and child taps go to listener objects that hold this activity.
        BaseQuickAdapter baseAdapter = annexAdapter;
        baseAdapter.mOnItemClickListener = new AssignWorkItemClickListener(this);
        baseAdapter.mOnItemChildClickListener = new AssignWorkRemoveListener(this);

        Map<String, Object> params = new HashMap<>();
        // Class list query with type 2; the response goes to AssignWorkClassCallback, which gets
        // this activity.
        params.put("type", 2);
        ApiClient.requestJson(context, "/basic/edu/cloud/queryAllByLimit", user.getToken(), CommonUtils.toJson(params), false, new AssignWorkClassCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_button://返回按钮
                onBackPressed();
                break;
            case R.id.activity_assign_annex_button://添加附件
                // Blocks the picker once 10 attachments are held; otherwise the current paths go
                // to the picker so it can show them as already chosen.
                if (selectedPaths.size() == 10) {//最多允许添加10个附件
                    CommonUtils.showToast(context, R.string.tip_upload_limit);
                    return;
                }
                Intent photoIntent = new Intent(AssignWorkActivity.this, FileSelectActivity.class);
                photoIntent.putExtra("show_camera_key", true);

                if (selectedPaths != null && selectedPaths.size() > 0) {
                    photoIntent.putStringArrayListExtra("already_select_paths", selectedPaths);
                }
                // Request code 2000 is matched in onActivityResult together with result code 2001.
                startActivityForResult(photoIntent, 2000);
                break;
            case R.id.activity_assign_deadline_view://选择时间
                // The selectable range runs from the current minute to December 31, 2100 (month
                // index 11, since Calendar months start at 0).
                Calendar selectedDate = Calendar.getInstance();
                int mYear = selectedDate.get(Calendar.YEAR);
                int mMonth = selectedDate.get(Calendar.MONTH);
                int mDay = selectedDate.get(Calendar.DAY_OF_MONTH);
                int hh = selectedDate.get(Calendar.HOUR_OF_DAY);
                int mm = selectedDate.get(Calendar.MINUTE);

                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.set(mYear, mMonth, mDay, hh, mm);
                endDate.set(2100, 11, 31);

                //时间选择器
                TimeSelectListener timeSelectListener = new TimeSelectListener(this);
                PickerOptions pickerOptions = new PickerOptions(2);
                pickerOptions.context = this;
                pickerOptions.timeSelectListener = timeSelectListener;
                // Wheels for year, month, day, hour and minute, with seconds hidden.
                pickerOptions.type = new boolean[]{true, true, true, true, true, false};
                pickerOptions.textContentCancel = getString(R.string.text_cancel);
                pickerOptions.textContentConfirm = getString(R.string.text_confirm);
                pickerOptions.textSizeSubmitCancel = 15;
                pickerOptions.textSizeContent = 18;
                pickerOptions.textSizeTitle = 10;
                pickerOptions.textContentTitle = "";
                pickerOptions.cancelable = false;
                pickerOptions.cyclic = true;
                pickerOptions.textColorTitle = getColor(R.color.color_picker_background);
                pickerOptions.textColorConfirm = getColor(R.color.color_color333);
                pickerOptions.textColorCancel = getColor(R.color.color_color333);
                pickerOptions.bgColorTitle = getColor(R.color.color_picker_background);
                pickerOptions.bgColorWheel = getColor(R.color.color_picker_background);
                // The wheels open on the calendar field; the chosen time is handled by
                // TimeSelectListener, which gets this activity.
                pickerOptions.date = calendar;
                pickerOptions.startDate = startDate;
                pickerOptions.endDate = endDate;
                pickerOptions.label_year = getString(R.string.text_year);
                pickerOptions.label_month = getString(R.string.text_month);
                pickerOptions.label_day = getString(R.string.text_day);
                pickerOptions.label_hours = getString(R.string.text_hour);
                pickerOptions.label_minutes = getString(R.string.text_minute);
                pickerOptions.label_seconds = getString(R.string.text_second);
                pickerOptions.isCenterLabel = false;
                pickerOptions.isDialog = false;
                pickerDialog = new TimePickerView(pickerOptions);
                pickerDialog.show();
                break;
            case R.id.activity_assign_pad_select://选择班级
                ClassSelectDialog classDialog = new ClassSelectDialog(context);

                // A new popup is built on every open, and its lists are refilled from the
                // activity's copies, so its state always comes from the activity.
                classDialog.classList.clear();
                classDialog.classList.addAll(allClasses);
                classDialog.selectedClasses.clear();
                classDialog.selectedClasses.addAll(selectedClasses);
                //同步已选班级的选中状态
                for (int i = 0; i < classDialog.classList.size(); i++) {
                    ClassListBean classBean = classDialog.classList.get(i);
                    for (int j = 0; j < selectedClasses.size(); j++) {
                        ClassListBean selectedBean = selectedClasses.get(j);
                        if (classBean.getClassId().equals(selectedBean.getClassId())) {
                            classBean.setSelect(selectedBean.isSelect());
                        }
                    }
                }
                classDialog.classAdapter.setNewData(classDialog.classList);
                classDialog.updateConfirmState();

                // Dims the window to half alpha while the popup shows; the dismiss listener
                // restores it.
                setWindowAlpha(0.5f);
                classDialog.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                classDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        resetWindowAlpha();
                    }
                });
                classDialog.listener = new ClassSelectDialog.ClassSelectListener() {
                    @Override
                    public void onClassSelected(ArrayList<ClassListBean> selectedList) {
                        // Replaces the selection in place so that other holders of this list see
                        // the new contents.
                        selectedClasses.clear();
                        selectedClasses.addAll(selectedList);

                        String strClassName = "";
                        for (int i = 0; i < selectedClasses.size(); i++) {
                            ClassListBean classListBean = selectedClasses.get(i);
                            // Joins names with "、" and drops the trailing one; for example A and B
                            // give "A、B、" and then "A、B". An empty selection leaves an empty text,
                            // which disables submit.
                            strClassName = strClassName + classListBean.getClassName() + "、";
                        }

                        if (!TextUtils.isEmpty(strClassName)) {
                            strClassName = strClassName.substring(0, strClassName.length() - 1);
                        }
                        classNameView.setText(strClassName);

                        updateSubmitEnabled();
                    }
                };
                break;
            case R.id.activity_assign_comment_style_button:
                AssignTypeDialog assignDialog = new AssignTypeDialog(context);
                // Pre-checks the radio that matches the current appraiseForm: the first for 0, the
                // second for any other value.
                if (appraiseForm == 0) {
                    assignDialog.typeButtonFirst.setChecked(true);
                } else {
                    assignDialog.typeButtonSecond.setChecked(true);
                }
                assignDialog.listener = AssignWorkActivity.this;

                setWindowAlpha(0.5f);
                assignDialog.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                assignDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        resetWindowAlpha();
                    }
                });
                break;
            case R.id.activity_assign_submit_button://提交
                // The network is checked before the deadline, so when both fail the user sees only
                // the network toast.
                if (!CommonUtils.isNetworkConnected(context)) {
                    CommonUtils.showToast(context, R.string.tip_network);
                    return;
                }

                Date todayDate = new Date(System.currentTimeMillis());
                // Rejects a deadline earlier than now; a deadline equal to the current millisecond
                // passes.
                if (deadlineMillis < todayDate.getTime()) {
                    CommonUtils.showToast(context, R.string.text_time_low_toast);
                    return;
                }

                // Every submit starts with an empty url list, so urls from an earlier attempt are
                // not resent.
                work.setUrl(new ArrayList<String>());
                if (selectedPaths.size() > 0) {
                    ApiClient.showLoading(context, "");

                    ArrayList<File> files = new ArrayList<>();
                    for (String path : selectedPaths) {
                        files.add(new File(path));
                    }

                    // Uploads under form field "files" with type 2 for homework and 1 for study
                    // guides; the result goes to AssignWorkUploadCallback, which gets this
                    // activity.
                    AppUtils.uploadFiles(context, user.getToken(), workType == 1 ? 2 : 1, "files", files, new AssignWorkUploadCallback(this));
                } else {
                    // With no attachments, the work is posted right away.
                    submitWork();
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke in either edit box.
        updateSubmitEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it shows a confirm dialog, and
        // AssignWorkDialogListener handles the choice.
        ConfirmDialog exitDialog = new ConfirmDialog(context);
        exitDialog.showContentResId(R.string.text_assign_work_exit);
        exitDialog.listener = new AssignWorkDialogListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no result intent, such as when the picker is closed without choosing, the current
        // attachments stay as they are.
        if (data == null)
            return;

        // The picker's list replaces the whole selection, not only the additions, so removals made
        // in the picker carry over.
        if (requestCode == 2000 && resultCode == 2001) {//选择附件
            ArrayList<String> paths = data.getStringArrayListExtra("select_path_list_key");
            selectedPaths.clear();
            selectedPaths.addAll(paths);
            annexAdapter.notifyDataSetChanged();
            updateSubmitEnabled();
        }
    }

    @Override
    public void initView() {
        //申请存储、相机和录音权限
        if (!PermissionsUtil.hasPermission(AssignWorkActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            PermissionsUtil.requestPermission(AssignWorkActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissionName) {

                        }

                        @Override
                        public void permissionDenied(String[] permissionName) {

                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assign_work;
    }

    //提交作业
    public final void submitWork() {
        // Topic and text go to the work fields for homework and to the preview fields otherwise,
        // matching the fields read in onCreate.
        if (workType == 1) {
            work.setWorkTopic(topicEdit.getText().toString().trim());
            work.setWorkText(contentEdit.getText().toString().trim());
        } else {
            work.setPreviewTopic(topicEdit.getText().toString().trim());
            work.setPreviewText(contentEdit.getText().toString().trim());
        }
        // Adds ":00" seconds to the minute-precision time shown, the reverse of the 16-character
        // cut in fillWorkInfo.
        work.setEndTime(endTimeView.getText().toString() + ":00");
        if (user.getDetailBean() != null) {
            work.setSubjectId(user.getDetailBean().getSubjectId());
            work.setSubjectName(user.getDetailBean().getSubjectName());
        }
        work.setAppraiseForm(appraiseForm);

        //作业属性
        ArrayList<String> classIds = new ArrayList<String>();
        ArrayList<String> classNames = new ArrayList<String>();

        // Builds the id and name lists in parallel, in selection order, so index i of each refers
        // to the same class.
        for (int i = 0; i < selectedClasses.size(); i++) {
            ClassListBean classInfo = selectedClasses.get(i);
            classIds.add(classInfo.getClassId());
            classNames.add(classInfo.getClassName());
        }
        work.setClassId(classIds);
        work.setClassName(classNames);

        // The body is work.toString(); a success shows a toast, posts the list-update string on
        // the RxBus subject and closes the activity.
        ApiClient.postJson(context, requestUrl, user.getToken(), work.toString(), new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<String> response) {
                CommonUtils.showToast(context, R.string.success_submit);
                RxBus bus = RxBus.getInstance();
                // The work lists reload on this event, and then the activity closes.
                bus.subject.onNext(getString(R.string.txt_work_list_update));
                finish();
            }
        });
    }

    //发布按钮是否可用
    public final void updateSubmitEnabled() {
        // Submit is enabled only when topic, end time and classes are all non-empty and there is
        // either content text or at least one attachment; for example, empty content with one
        // attachment still enables it.
        if (!TextUtils.isEmpty(topicEdit.getText().toString())
                && !TextUtils.isEmpty(endTimeView.getText().toString())
                && !TextUtils.isEmpty(classNameView.getText().toString())
                && (!TextUtils.isEmpty(contentEdit.getText().toString()) || selectedPaths.size() > 0)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    //填充作业或导学信息
    public final void fillWorkInfo() {
        // Modify mode only. The end time is shown to the minute; deadlineMillis is derived from the
        // saved end time, so the submit check compares against the saved deadline.
        selectedPaths.clear();
        // Copies the caller's attachment paths into the adapter list; each one is then logged.
        selectedPaths.addAll(annexPaths);

        for (int index = 0; index < selectedPaths.size(); index++) {
            String path = selectedPaths.get(index);
            Log.e(tag, "file == " + path);
        }
        // Shows the first 16 characters of the stored end time, down to the minute.
        endTimeView.setText(work.getEndTime().substring(0, 16));

        deadlineMillis = CommonUtils.parseDateTime(work.getEndTime()).getTime();
        String className = "";
        // Joins the stored class names with "、" and drops the last separator, the same format the
        // class popup produces.
        for (int i = 0; i < work.getClassName().size(); i++) {
            className = className + work.getClassName().get(i) + "、";
        }
        className = className.substring(0, className.length() - 1);
        classNameView.setText(className);

        updateSubmitEnabled();
    }
}

/*
 * Drives a leave-request form. onCreateView wires the type, start, end and reason rows plus the
 * file and copy-person lists, and every tap routes through onClick by view id and tag. The entered
 * values live in plain string fields, and refreshViews redraws them, enabling submit only when
 * type, both times and reason are all non-empty. The server form must be fetched before use:
 * initializeForm posts to the initialize endpoint, then loadLeaveForm fetches the form into
 * FormSubmitCallback, and formLoaded decides whether a type or submit tap must first run that
 * fetch. Submitting goes through uploadFilesAndSubmit, which either uploads chosen files from a
 * worker thread via uploadHandler or calls submitLeave directly, and submitLeave fills submitForm
 * by fixed list positions and posts it as JSON.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PushActivity;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.SubmitVacationEntity;
import com.zenribex.padjiaoxue.entity.VacationTypeEntity;
import com.zenribex.padjiaoxue.treelist.bean.BaseTreeBean;
import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;
import com.edu.classroom.medialibrary.file.utils.FileUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import app.adapter.SelectedPersonAdapter;
import app.bus.MediaUtils;
import app.config.HttpApi;
import app.dialog2.ThemedDialog;
import app.media.file.adapter.MediaFileAdapter;
import app.net.ApiClient;
import app.net.callback.StringCallback;
import app.listeners.VacationRecordReloadRunnable;
import app.listeners.AskVacationSubmitListener;
import app.util.CommonUtils;
import app.util.SpecialCharFilter;
import net.melsatia.ResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假申请页面
 */
public class AskVacationFragment extends Fragment implements View.OnClickListener {

    public TextView typeText;//请假类型
    public TextView startTimeText;//开始时间
    public TextView endTimeText;//结束时间
    public EditText reasonEdit;//请假事由
    public ImageView arrowIcon;//请假类型下拉箭头icon
    /**
     * Clear buttons for the two time rows, visible only while the matching time string is
     * non-empty; their tags tell onClick which time to empty.
     */
    public ImageView clearStartIcon;
    public ImageView clearEndIcon;
    public RelativeLayout typePanel;//类型选择面板
    public RecyclerView imageList;//照片列表
    public TextView submitButton;//提交按钮
    /**
     * Progress dialog made by uploadFilesAndSubmit and cancelled and nulled in submitLeave's
     * onFinish; a leftover one is cancelled before a new one is shown, so only one is kept.
     */
    public ThemedDialog loadingDialog;

    /*文件列表**/
    public RecyclerView fileList;
    /*扩展列表**/
    public RecyclerView extraList;
    /**
     * *扩展布局
     */
    public RelativeLayout extraPanel;
    /**
     * *扩展布局上方横线
     */
    public View extraRow;
    /**
     * Grid of copy recipients drawn from copyPersons, rebuilt by showCopyPersons.
     */
    public RecyclerView personList;
    /**
     * Shows the reason length out of 120 and is updated on every edit by reasonWatcher.
     */
    public TextView countText;

    /**
     * Set from getActivity in onCreateView and used by every resource lookup and network callback,
     * so those calls assume the fragment is attached.
     */
    public Context context;
    /**
     * Empty string means unset for these text fields; refreshViews treats an empty typeName,
     * startTime, endTime or reason as missing and disables submit.
     */
    public String typeId = "";//类型ID
    public String typeName = "";//类型名称
    /**
     * Read from the logged-in user in onCreateView and sent with both form requests.
     */
    public String schoolId = "";//学校ID
    /**
     * Expected to contain a seconds part after a colon, because refreshViews cuts the display at
     * the last colon.
     */
    public String startTime = "";//开始时间
    public String endTime = "";//结束时间
    public String reason = "";//事由
    public ArrayList<VacationTypeEntity.EduCloudSchoolOaChooseOptionListBean> typeOptions = new ArrayList<>();
    /**
     * Captured once when the fragment object is built and used as the picker's initial date, so
     * every picker opens at that moment rather than at an earlier choice.
     */
    public final Calendar today = Calendar.getInstance();//当前时间
    public String copyTitle = "";
    /**
     * Server form model that submitLeave fills and posts; uploadFilesAndSubmit and submitLeave
     * index straight into its control lists, so it must be loaded before a submit runs.
     */
    public SubmitVacationEntity submitForm;
    /**
     * Chosen attachment paths; showSelectedFiles replaces the list itself, and it is passed back
     * to the file picker so the picker knows the current selection.
     */
    public ArrayList<String> filePaths = new ArrayList<>();
    /**
     * False until the form is loaded; while false, tapping type or submit calls initializeForm
     * instead of acting.
     */
    public boolean formLoaded = false;
    /**
     * Used only when non-null after a successful submit, where it is cast to
     * AskVacationSubmitListener.
     */
    public SubmitListener listener;//提交成功回调
    /**
     * Recipients picked in PushActivity; replaced wholesale by the picker result and mapped to
     * user ids in submitLeave.
     */
    public ArrayList<BaseTreeBean> copyPersons = new ArrayList<>();
    /**
     * Compared with endMillis before submitting; with both still at their default 0 the check 0 <=
     * 0 refuses the submit, so something must set endMillis above startMillis first.
     */
    public long startMillis;//开始时间
    public long endMillis;//结束时间

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_fragment_send_vacation, container, false);
        context = getActivity();
        schoolId = UserBean.getInstance().getDetailBean().getSchoolId();//学校ID

        // Type, start, end and reason rows are included layouts that share the ids title, hint,
        // root and so on, so each lookup goes through its row view t, s, e or r.
        View t = view.findViewById(R.id.type);
        View s = view.findViewById(R.id.start_time);
        View e = view.findViewById(R.id.end_time);
        View r = view.findViewById(R.id.reason);
        TextView typeTitle = t.findViewById(R.id.title);
        TextView startTitle = s.findViewById(R.id.title);
        TextView endTitle = e.findViewById(R.id.title);
        TextView reasonTitle = r.findViewById(R.id.title);
        typeText = t.findViewById(R.id.hint);//请假类型
        startTimeText = s.findViewById(R.id.hint);//开始时间
        endTimeText = e.findViewById(R.id.hint);//结束时间
        reasonEdit = r.findViewById(R.id.input);//申请事由
        countText = r.findViewById(R.id.count_text);//申请事由计数
        /*限制事由输入内容长度*/
        reasonEdit.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(120)});

        CommonUtils.setTextRes(context, R.string.vacation_type, typeTitle);
        CommonUtils.setTextRes(context, R.string.vacation_start_time, startTitle);
        CommonUtils.setTextRes(context, R.string.vacation_end_time, endTitle);
        reasonTitle.setText(context.getResources().getString(R.string.absent_reason));

        arrowIcon = t.findViewById(R.id.arrow);//类型箭头
        clearStartIcon = s.findViewById(R.id.clear_time);
        clearEndIcon = e.findViewById(R.id.clear_time);

        RelativeLayout typeRoot = t.findViewById(R.id.root);
        RelativeLayout startRoot = s.findViewById(R.id.root);
        RelativeLayout endRoot = e.findViewById(R.id.root);

        // Tags are needed because all three row roots share the id root and both clear icons share
        // clear_time; onClick switches on the id first and then on these exact strings.
        typeRoot.setTag("type");
        startRoot.setTag("startTime");
        endRoot.setTag("endTime");
        clearStartIcon.setTag("deleteStartTime");
        clearEndIcon.setTag("deleteEndTime");

        typePanel = view.findViewById(R.id.type_list_panel);//类型选择面板

        imageList = view.findViewById(R.id.choose_image_list);//图片列表
        submitButton = view.findViewById(R.id.submit);
        fileList = view.findViewById(R.id.file_list);//文件列表
        extraList = view.findViewById(R.id.extra_list);//扩展列表
        extraPanel = view.findViewById(R.id.extra_panel);//扩展布局
        extraRow = view.findViewById(R.id.extra_row);//扩展布局的横线分割线
        personList = view.findViewById(R.id.copy_person_list);//抄送人

        //=======================添加事件监听=========================
        typePanel.setOnClickListener(this);
        typeRoot.setOnClickListener(this);
        startRoot.setOnClickListener(this);
        endRoot.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearStartIcon.setOnClickListener(this);
        clearEndIcon.setOnClickListener(this);
        view.findViewById(R.id.choose_image).setOnClickListener(this);
        view.findViewById(R.id.add_more_copy).setOnClickListener(this);
        //===========================申请事由框内容监听=======================
        reasonEdit.addTextChangedListener(reasonWatcher);//请假事由
        // Prefetches the server form with neither submit nor type menu requested, so later taps
        // normally find formLoaded set.
        initializeForm(false, false);

        return view;
    }

    /**
     * 申请事由输入监听
     */
    public TextWatcher reasonWatcher = new TextWatcher() {
        // Latest text reported by onTextChanged; afterTextChanged checks its length against 120.
        public CharSequence previousText;
        public int selectionStart;
        public int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /**记录当前输入的s*/
            previousText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            // Redraws the counter, e.g. 37 characters shows 37 and 120 through the
            // vacation_reason_count format.
            CommonUtils.setFormattedText(context, countText, R.string.vacation_reason_count, length, 120);
            selectionStart = reasonEdit.getSelectionStart();
            selectionEnd = reasonEdit.getSelectionEnd();

            reason = reasonEdit.getText().toString();
            /*实时限制输入的超过长度截取，反复刷新文本框*/
            if (previousText.length() > 120) {
                reason = reason.substring(0, 120);
                CommonUtils.toastRes(context, R.string.max_input_length_tx, context);
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;
                reasonEdit.setText(s);
                reasonEdit.setSelection(tempSelection);//恢复光标位置
            }
            // Runs after every edit so the submit button follows whether reason is empty.
            refreshViews();
        }
    };
    @Override
    public void onClick(View view) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(reasonEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        switch (view.getId()) {
            // All three row roots share this id, so the tag set in onCreateView picks the action.
            case R.id.root:
                String typeTag = (String) view.getTag();
                // Only the current year is taken from here; createDatePicker builds its range
                // around it.
                Calendar selectedDate = Calendar.getInstance();
                int year = selectedDate.get(Calendar.YEAR);
                switch (typeTag) {
                    case "type":
                        // Without a loaded form, a type tap fetches it with the type-menu flag set
                        // instead of opening the panel now.
                        if (!formLoaded) {
                            initializeForm(false, true);
                        } else {
                            typePanel.setVisibility(View.VISIBLE);
                            CommonUtils.setImageRes(context, R.drawable.ic_vacation_arrow_top, arrowIcon);
                        }
                        break;
                    case "startTime":
                        //开始时间
                        createDatePicker(year, 0).show();
                        break;
                    case "endTime":
                        //结束时间
                        createDatePicker(year, 1).show();
                        break;
                }
                break;
            // Tapping the open panel's backdrop closes it and restores the down arrow.
            case R.id.type_list_panel:
                collapseTypeOptions();
                break;
            case R.id.submit:
                // Checked before anything else, so a form whose times were never picked (both 0)
                // gets the end-time toast.
                if (endMillis <= startMillis) {
                    /*结束时间小于等于开始时间，不提交*/
                    CommonUtils.showToast(context, R.string.end_time_limit_tx);
                    return;
                }
                reason = reasonEdit.getText().toString();
                // A missing form is fetched with the direct-submit flag instead of submitting now.
                if (!formLoaded) {//先加载表单页，
                    initializeForm(true, false);
                } else {
                    uploadFilesAndSubmit();
                }
                break;
            // Clearing only empties the display string; startMillis and endMillis keep their
            // values.
            case R.id.clear_time:
                String tag = (String) view.getTag();
                switch (tag) {
                    case "deleteStartTime":
                        startTime = "";
                        break;
                    case "deleteEndTime":
                        endTime = "";
                        break;
                }
                refreshViews();
                break;
            case R.id.choose_image:
                // Compared for equality with FileUtils.defaultSize, so the picker is not opened
                // once that count is reached.
                if (filePaths.size() == FileUtils.defaultSize) {//文件数量已达上限
                    CommonUtils.showToast(context, R.string.upload_file_limit);//超过限制，提示
                    return;
                }
                Intent fileSelectIntent = new Intent(context, FileSelectActivity.class);
                fileSelectIntent.putExtra("screen_type_key", 1);
                fileSelectIntent.putExtra("show_camera_key", true);
                // Per-file limit of 10 MB, 10 × 1024 × 1024 = 10485760 bytes.
                fileSelectIntent.putExtra("one_file_max_size", 10 * 1024 * 1024L);
                fileSelectIntent.putStringArrayListExtra("already_select_paths", filePaths);//传递已经选择的文件路径
                // Request 2000 pairs with result code 2001 in onActivityResult.
                startActivityForResult(fileSelectIntent, 2000);//选择文件返回
                break;
            case R.id.add_more_copy:
                Intent selectPersonIntent = new Intent(context, PushActivity.class);
                Bundle bundle = new Bundle();
                // Current recipients are passed in so the picker starts from them; request 6000
                // pairs with result code 6001.
                bundle.putSerializable("default_person_list_key", copyPersons);
                selectPersonIntent.putExtras(bundle);
                selectPersonIntent.putExtra("select_type_key", 1);
                startActivityForResult(selectPersonIntent, 6000);//选择抄送人返回
                break;
        }
    }

    /**
     * 重置
     */
    public static void resetForm(AskVacationFragment fragment) {
        // Passing an empty list clears filePaths and the file list; the text fields and recipients
        // are emptied and refreshViews then shows placeholders and disables submit, while
        // startMillis and endMillis are left as they were.
        fragment.showSelectedFiles(new ArrayList<String>());
        fragment.reasonEdit.setText("");
        fragment.typeId = "";
        fragment.typeName = "";
        fragment.startTime = "";
        fragment.endTime = "";
        fragment.reason = "";
        fragment.copyPersons.clear();
        fragment.showCopyPersons();
        fragment.refreshViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", "requestCode:" + requestCode + ",,resultCode:" + resultCode);
        // Only confirmed results are applied, 2001 for files and 6001 for people; any other result
        // code leaves the state unchanged.
        if (requestCode == 2000) {
            /*选择文件*/
            if (resultCode == 2001) {
                /*确认选中文件按钮返回的*/
                showSelectedFiles(data.getStringArrayListExtra("select_path_list_key"));
            }

        } else if (requestCode == 6000) {
            /*选择抄送人*/
            if (resultCode == 6001) {
                // A people result without an intent is ignored.
                if (data == null) {
                    return;
                }
                // The picker's list replaces copyPersons entirely, so recipients removed in the
                // picker are dropped here.
                ArrayList<BaseTreeBean> copys = (ArrayList<BaseTreeBean>) data.getSerializableExtra("select_person_list_key");
                copyPersons = copys;
                Log.e("选中抄送人", copyPersons + "");
                showCopyPersons();
            }
        }
    }

    /**
     * 初始化表单
     *
     * @param isDirectSubmit  是否直接提交表单
     * @param isShowTypeMenu  是否展示类型菜单
     */
    public final void initializeForm(final boolean isDirectSubmit, final boolean isShowTypeMenu) {
        String token = UserBean.getInstance().getToken();
        String url = "/basic/edu/cloud/schooloa/system/initializeForm?schoolId=" + schoolId;
        // Posts an empty body for this school; only code 200 moves on to loadLeaveForm, passing
        // both flags through unchanged.
        HttpApi.postJsonWithToken(url, token, "", new StringCallback(context, new ResponseHandler<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response<String> response) {
                String ret = response.body();
                Log.e("TeacherAskVacationFragment", ret);
                JSONObject json;
                try {
                    json = new JSONObject(response.body());
                    int code = json.optInt("code");
                    String msg = json.optString("errorMsg");
                    if (code == 200) {//初始化成功，加载表单
                        loadLeaveForm(AskVacationFragment.this, isDirectSubmit, isShowTypeMenu);
                    } else if (code == 403) {
                        // 403 goes to ApiClient.onForbidden, other codes show the server's
                        // errorMsg, and a body that is not JSON is only logged.
                        ApiClient.onForbidden(context);
                    } else {
                        CommonUtils.showToastMessage(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure only toasts; formLoaded stays false, so the next type or
                // submit tap tries again.
                CommonUtils.showToast(context, R.string.net_connection_error);
            }
        }));
    }

    /**
     * 加载表单
     *
     * @param isDirectSubmit  是否直接提交表单
     * @param isShowTypeMenu  是否展示类型菜单
     */
    public static void loadLeaveForm(AskVacationFragment fragment, final boolean isDirectSubmit, final boolean isShowTypeMenu) {
        // Static, so the fragment is passed in explicitly; the response and both flags go to
        // FormSubmitCallback.
        String token = UserBean.getInstance().getToken();
        HashMap<String, String[]> params = new HashMap<>();
        params.put("schoolId", new String[]{fragment.schoolId});
        HttpApi.getWithToken("/basic/edu/cloud/schooloa/system/getLeaveForm", token, params,
                new StringCallback(fragment.context, new FormSubmitCallback(fragment, isDirectSubmit, isShowTypeMenu)));
    }


    /**
     * 请假起止日期选择器
     */
    public final com.bigkoo.pickerview.view.TimePickerView createDatePicker(int year, int type) {
        // Range for year Y runs from 1 January of Y−10 to 31 December of Y+100, since Calendar
        // months count from 0 and 11 is December.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(year - 10, 0, 1);
        endDate.set(year + 100, 11, 31);
        DatePickCallback onTimeSelectListener = new DatePickCallback(this, type);
        com.bigkoo.pickerview.configure.PickerOptions builder = new com.bigkoo.pickerview.configure.PickerOptions(2);
        builder.context = context;
        builder.timeSelectListener = onTimeSelectListener;
        // Shows year, month, day, hour and minute wheels and hides seconds.
        builder.type = new boolean[]{true, true, true, true, true, false};
        builder.textContentCancel = getString(R.string.cancel);
        builder.textContentConfirm = getString(R.string.confirm);
        builder.textSizeSubmitCancel = 15;
        builder.textSizeContent = 18;
        builder.textSizeTitle = 10;
        builder.textContentTitle = "";
        builder.cancelable = false;
        builder.cyclic = true;
        builder.textColorTitle = this.context.getResources().getColor(R.color.input_hint_color_5694fc);
        builder.textColorConfirm = this.context.getResources().getColor(R.color.hint_common_txt_color_666666);
        builder.textColorCancel = this.context.getResources().getColor(R.color.hint_common_txt_color_666666);
        builder.bgColorTitle = this.context.getResources().getColor(R.color.input_hint_color_5694fc);
        builder.bgColorWheel = this.context.getResources().getColor(R.color.input_hint_color_5694fc);
        // Opens at the moment held in today, not at a value chosen before.
        builder.date = today;
        builder.startDate = startDate;
        builder.endDate = endDate;
        String label_year = this.getString(R.string.year);
        String label_month = this.getString(R.string.date_label_month);
        String label_day = this.getString(R.string.date_label_day);
        String label_hours = this.getString(R.string.date_label_hour);
        String label_mins = this.getString(R.string.date_label_min);
        String label_seconds = this.getString(R.string.date_label_seconds);
        builder.label_year = label_year;
        builder.label_month = label_month;
        builder.label_day = label_day;
        builder.label_hours = label_hours;
        builder.label_minutes = label_mins;
        builder.label_seconds = label_seconds;
        builder.isCenterLabel = false;
        builder.isDialog = false;
        return new com.bigkoo.pickerview.view.TimePickerView(builder);
    }

    /**
     * 加载(每条)请假信息
     *
     * @param formId          表单ID
     * @param isShowTypeMenu  是否展示类型菜单
     * @param isDirectSubmit  是否直接提交表单
     */
    public static void loadLeave(AskVacationFragment fragment, String formId, final boolean isShowTypeMenu, final boolean isDirectSubmit) {
        // Fetches one saved leave by form id for VacationFormCallback; the flags arrive as menu
        // then submit and are passed on as submit then menu.
        String token = UserBean.getInstance().getToken();
        HashMap<String, String[]> params = new HashMap<>();
        params.put("formId", new String[]{formId});
        HttpApi.getWithToken("/basic/edu/cloud/schooloa/system/selectOneLeave", token, params, new StringCallback(fragment.context, new VacationFormCallback(fragment, isDirectSubmit, isShowTypeMenu)));
    }

    /**
     * 刷新请假界面
     */
    public final void refreshViews() {
        // Type, start and end each show their value in dark text or the please-select placeholder
        // in grey.
        String select = context.getResources().getString(R.string.please_select);
        if (!TextUtils.isEmpty(typeName)) {
            typeText.setText(typeName);
            typeText.setTextColor(context.getResources().getColor(R.color.black_333333));
        } else {
            typeText.setText(select);
            typeText.setTextColor(context.getResources().getColor(R.color.input_hint_color_9b9b9b));
        }

        if (!TextUtils.isEmpty(startTime)) {
            clearStartIcon.setVisibility(View.VISIBLE);
            // Cuts at the last colon, so a value ending hh:mm:ss shows ending hh:mm; the string
            // must contain a colon for this substring to work.
            startTimeText.setText(startTime.substring(0, startTime.lastIndexOf(":")));//去掉秒
            startTimeText.setTextColor(context.getResources().getColor(R.color.black_333333));
        } else {
            clearStartIcon.setVisibility(View.GONE);
            startTimeText.setText(select);
            startTimeText.setTextColor(context.getResources().getColor(R.color.input_hint_color_9b9b9b));
        }
        if (!TextUtils.isEmpty(endTime)) {
            clearEndIcon.setVisibility(View.VISIBLE);
            endTimeText.setText(endTime.substring(0, endTime.lastIndexOf(":")));//去掉秒
            endTimeText.setTextColor(context.getResources().getColor(R.color.black_333333));
        } else {
            clearEndIcon.setVisibility(View.GONE);
            endTimeText.setText(select);
            endTimeText.setTextColor(context.getResources().getColor(R.color.input_hint_color_9b9b9b));
        }
        // Reason is re-read here so the enable check sees the field's current text.
        reason = reasonEdit.getText().toString();
        boolean enable = !TextUtils.isEmpty(typeName) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(reason);
        submitButton.setEnabled(enable);
    }

    /**
     * 展示选择的文件
     *
     * @param files 文件路径
     */
    public final void showSelectedFiles(List<String> files) {
        // The argument is cast to ArrayList and becomes filePaths itself; every call sets a new
        // adapter and layout manager.
        filePaths = (ArrayList<String>) files;
        MediaFileAdapter fileAdapter = new MediaFileAdapter(context, filePaths);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        fileList.setLayoutManager(layoutManager);
        fileList.setAdapter(fileAdapter);

    }


    /**
     * 关闭可选类型列表
     */
    public void collapseTypeOptions() {
        // Hides the type panel and turns the arrow back down.
        typePanel.setVisibility(View.GONE);
        CommonUtils.setImageRes(context, R.drawable.ic_vacation_arrow_bottom, arrowIcon);
    }

    /**
     * 文件整理完成后上传
     */
    @SuppressLint("HandlerLeak")
    public Handler uploadHandler = new Handler() {

        // Created with the no-argument Handler constructor, so it runs on the thread that built
        // the fragment; it receives the file list from the uploadFilesAndSubmit worker.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1234 carries the files under compress_files_key; they are posted multipart
            // as files with fileType 7, and VacationPictureCallback handles the reply.
            if (msg.what == 1234) {
                Bundle bundle = msg.getData();
                @SuppressWarnings("unchecked")
                List<File> files = (List<File>) bundle.getSerializable("compress_files_key");
                VacationPictureCallback callback = new VacationPictureCallback(AskVacationFragment.this);
                Log.e("上传的文件list", files + ",,");
                HttpApi.postMultipart("/edu/previewWorkUp/uploadInteractive", UserBean.getInstance().getToken(), CommonUtils.paramsOf("fileType", "7"), "files", files, new StringCallback(context, callback));
            }
        }
    };

    /**
     * 子线程整理文件后上传，或者直接提交
     */
    public final void uploadFilesAndSubmit() {
        // A leftover dialog is cancelled before the new one is shown, so repeated submits do not
        // stack dialogs.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        View view = LayoutInflater.from(context).inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
        ThemedDialog d = new ThemedDialog(context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
        CommonUtils.setupDialog((TextView) view.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView), 8, d, view, false);
        d.setCanceledOnTouchOutside(false);
        loadingDialog = d;
        loadingDialog.show();
        // With files, each path becomes a File on a worker thread and the list goes to
        // uploadHandler; every path is kept, images included.
        if (filePaths.size() > 0) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    ArrayList<File> compressFiles = new ArrayList<>();
                    for (String path : filePaths) {
                        File f = new File(path);
                        if (MediaUtils.isImageFile(f)) {
                            f = new File(path);
                        }
                        compressFiles.add(f);
                    }
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("compress_files_key", compressFiles);
                    message.setData(bundle);
                    message.what = 1234;
                    uploadHandler.sendMessage(message);
                }
            }).start();
        } else {
            /*直接提交请假条*/
            ((SubmitVacationEntity.eduCloudSchoolOaControlDesign9) submitForm.getEduCloudSchoolOaControlDesignList().get(3))
                    .getEduCloudSchoolOaPicture().setEduCloudSchoolOaPictureValueList(new ArrayList<>());
            // Reached only when no files are chosen, after control 3's picture value list is set
            // to empty; with files, the form is not submitted from here.
            submitLeave();
        }

    }

    /**
     * 填充并提交表单
     */
    public final void submitLeave() {
        /*填充各个表单项的内容*/
        SubmitVacationEntity.eduCloudSchoolOaControlDesign4 typeControl = (SubmitVacationEntity.eduCloudSchoolOaControlDesign4)
                submitForm.getEduCloudSchoolOaControlDesignList().get(0);//请假类型
        // Controls are found by fixed position, 0 type, 1 time range, 2 reason, so the server form
        // must keep that order or these casts fail.
        SubmitVacationEntity.eduCloudSchoolOaControlDesign7 timeControl = (SubmitVacationEntity.eduCloudSchoolOaControlDesign7)
                submitForm.getEduCloudSchoolOaControlDesignList().get(1);//开始-结束时间
        SubmitVacationEntity.eduCloudSchoolOaControlDesign2 reasonControl = (SubmitVacationEntity.eduCloudSchoolOaControlDesign2)
                submitForm.getEduCloudSchoolOaControlDesignList().get(2);//请假事由

        // Only the first choice value gets the type id, so the loaded form must hold at least one
        // choice value.
        typeControl
                .getEduCloudSchoolOaChoose().getEduCloudSchoolOaChooseValueList().get(0).setOptionId(typeId);//类型id
        timeControl.getEduCloudSchoolOaTime().getEduCloudSchoolOaTimeValue().setStartTime(startTime);
        timeControl.getEduCloudSchoolOaTime().getEduCloudSchoolOaTimeValue().setEndTime(endTime);

        reasonControl.getEduCloudSchoolOaInput().getEduCloudSchoolOaInputValue().setValue(reason);//请假事由

        /*抄送人*/
        SubmitVacationEntity.eduCloudSchoolOaDesignBean3 copySet = (SubmitVacationEntity.eduCloudSchoolOaDesignBean3)
                submitForm.getEduCloudSchoolOaDesignList().get((submitForm.getEduCloudSchoolOaDesignList().size() - 1));
        // Copy recipients go in the last design entry; each BaseTreeBean's data id becomes one
        // copy user, and an empty copyPersons sends an empty list.
        ArrayList<SubmitVacationEntity.eduCloudSchoolOaDesignBean3.EduCloudSchoolOaCopySetBean.EduCloudSchoolOaLeaveCopyUserListBean> cops = new ArrayList<>();
        for (int j = 0; j < copyPersons.size(); j++) {
            SubmitVacationEntity.eduCloudSchoolOaDesignBean3.EduCloudSchoolOaCopySetBean.EduCloudSchoolOaLeaveCopyUserListBean cop = new SubmitVacationEntity.eduCloudSchoolOaDesignBean3.EduCloudSchoolOaCopySetBean.EduCloudSchoolOaLeaveCopyUserListBean();
            cop.setUserId(copyPersons.get(j).getDataID());
            cops.add(cop);
        }
        copySet.getEduCloudSchoolOaCopySet().setEduCloudSchoolOaLeaveCopyUserList(cops);

        /*提交*/
        String token = UserBean.getInstance().getToken();
        // The whole submitForm is serialized with Gson as the request body.
        String json = new Gson().toJson(submitForm);
        ApiClient.printLog("lh提交请假参数", json);
        HttpApi.postJsonWithToken("/basic/edu/cloud/schooloa/system/add/leave", token, json, new StringCallback(context, new ResponseHandler<String>() {

            @Override
            public void onStart() {
                CommonUtils.toastRes(context, R.string.submiting, context);
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog after both success and error.
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                    loadingDialog = null;
                }

            }

            @Override
            public void onSuccess(Response<String> response) {
                String ret = response.body();
                Log.e("TeacherAskVacationFragment", ret);
                JSONObject json;
                try {
                    json = new JSONObject(response.body());
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    if (code == 200) {//提交成功
                        // On success the form is cleared before the toast and the page switch.
                        resetForm(AskVacationFragment.this);
                        CommonUtils.showToast(context, R.string.success);
                        if (listener != null) {
                            // listener must be an AskVacationSubmitListener. After the form resets,
                            // the pager switches to page 1, and VacationRecordReloadRunnable runs 500 ms
                            // later.
                            AskVacationSubmitListener submitListener = (AskVacationSubmitListener) listener;
                            submitListener.activity.pager.setCurrentItem(1);
                            new Handler().postDelayed(new VacationRecordReloadRunnable(submitListener), 500L);
                        }

                    } else if (code == 403) {
                        // The failure message here is read from msg, while initializeForm reads
                        // errorMsg.
                        ApiClient.onForbidden(context);
                    } else {
                        CommonUtils.showToastMessage(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // On failure the filled form is kept, so the user can submit again.
                CommonUtils.showToast(context, R.string.net_connection_error);
            }
        }));
    }

    /**
     * 提交请假条成功后的回调
     */
    public interface SubmitListener {
    }

    /**
     * 展示抄送人，限定5列
     */
    public final void showCopyPersons() {
        // Rebuilt on each change as a five-column grid; PersonRemoveCallback gets the fragment and
        // adapter to handle removals.
        SelectedPersonAdapter adapter = new SelectedPersonAdapter(context, copyPersons);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        personList.setLayoutManager(layoutManager);
        personList.setAdapter(adapter);
        adapter.listener = new PersonRemoveCallback(this, adapter);
    }


}

/*
 * Shows one student's submitted homework to a teacher and lets the teacher grade it with either a
 * numeric score or a three-level grade, plus a text remark and recorded audio files. onCreate
 * reads the homework, the student list and the current index from the Intent, wires three
 * horizontal file lists and the listeners, and then calls loadFinishContent. That method asks the
 * server for the student's answer and correction attachments and downloads any that are not
 * already in the per-homework "answer" and "correct" folders. The submit button either uploads the
 * chosen audio first, handing the prepared entity to an upload callback, or posts the correction
 * directly through commitCorrection. After a successful commit the screen moves on to the next
 * ungraded student in noEndFinishList and reuses the same views and lists.
 */
package com.zenribex.padjiaoxue.activity;

import app.utils.AppUtils;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CorrectWorkAnnexDownloadCallback;
import app.listeners.CorrectWorkFileClickListener;
import app.listeners.CorrectWorkItemClickListener;
import app.listeners.CorrectWorkCorrectFileClickListener;
import app.listeners.CorrectWorkRemoveListener;
import app.listeners.CorrectWorkTextWatcher;
import app.listeners.CorrectWorkScoreTextWatcher;
import app.listeners.CorrectWorkUploadCallback;
import app.adapter.ImageAdapter;
import app.dialog.MediaListPopup;
import app.net.ApiClient;
import app.util.CommonUtils;
import app.util.StoragePaths;
import app.dialog2.ThemedDialog;
import app.http.callback.ApiCallback;
import app.config.HttpApi;
import net.melsatia.ResultListener;
import com.github.dfqin.grantor.PermissionListener;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.AnnexListEntity;
import com.zenribex.padjiaoxue.bean.CommitCorrectWorkEntity;
import com.zenribex.padjiaoxue.bean.StuWorkBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.bean.WorkAnnexEntity;
import com.zenribex.padjiaoxue.bean.WorkBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.edu.classroom.medialibrary.recordvoice.activity.RecordVoiceActivity;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click and radio-group listener, so every button and the grade group go
 * through onClick and onCheckedChanged. The helper listener classes are each built with this
 * activity instance.
 */
public class CorrectWorkActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * 学生作业列表
     */
    public List<StuWorkBean> stuFinishList;

    /**
     * 作业实体类
     */
    public WorkBean workBean;

    /**
     * 当前学生的作业
     */
    public StuWorkBean stuWork;

    /**
     * 当前学生在列表中的位置
     */
    public int position;

    /**
     * 默认的position
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * 附件列表
     */
    public List<String> workAnnex;

    /**
     * 成绩等级, -1表示未选中等级,0,1,2表示选中的等级
     */
    public int scoreLevel = -1;
    public ConstraintLayout rootLayout;
    public TextView textView;
    public TextView tv_work_detail;
    public TextView tv_work_detail2;
    public TextView tv_tab_left;
    public TextView tv_tab_right;
    public RecyclerView rv_work_annex;
    public RecyclerView rv_answer_annex;
    public RadioGroup radioGroup;
    /**
     * This is the send control inside the comment panel. updateSendEnabled enables it when there
     * is remark text or a chosen audio file, and closing the panel disables it again.
     */
    public TextView sendButton;
    public EditText editText;
    public EditText et_detail;
    /**
     * This is the main submit button. For ungraded work it stays disabled until
     * updateSubmitEnabled sees a score or a chosen grade. For graded work it is hidden.
     */
    public Button btnSend;
    public Button btn_remind;
    public Button btn_voice;
    public TextView tv_end_score;
    public TextView tv_answer;
    public ConstraintLayout llTab1;
    public ConstraintLayout llTab2;
    public RecyclerView recyclerView;
    public ConstraintLayout commentsSendLayout;
    /**
     * This adapter is bound to answerFilesList, the student's local answer files, and is shown in
     * rv_answer_annex. Both download methods call notifyDataSetChanged on it once their batch is
     * counted as complete.
     */
    public ImageAdapter scoreFileAdapter;
    /**
     * 成绩选中的文件
     */
    public ArrayList<String> scoreFiles = new ArrayList<String>();
    /**
     * This adapter lists the homework's own attachments, taken from the "workAnnex" Intent extra.
     */
    public ImageAdapter fileAdapter;
    /**
     * This adapter lists scoreFiles, the audio chosen for the correction now being written, inside
     * the comment panel.
     */
    public ImageAdapter correctFileAdapter;
    public UserBean user;
    /**
     * These are the local paths of the current student's answer files. loadFinishContent clears
     * the list for each student, and downloadAnswerFiles adds the paths of files already on disk.
     */
    public List<String> answerFilesList = new ArrayList<>();
    /**
     * These are the local paths of correction files shown in the remark popup. After a successful
     * commit, commitCorrection replaces them with scoreFiles.
     */
    public List<String> correctFilesList = new ArrayList<>();
    /**
     * These are the indexes into stuFinishList of the other students whose workStatus is 0, kept
     * in list order. The queue is built once in onCreate, and each successful commit takes the
     * first entry and removes it.
     */
    public List<Integer> noEndFinishList =new ArrayList<>();
    /**
     * This is a shared loading dialog. loadFinishContent creates it once, when the field is null.
     * Submitting with files replaces it with an upload dialog, so later dismiss calls act on
     * whichever dialog was assigned last.
     */
    public ThemedDialog mDialog;

    /**
     * 输入框小数部分不能超过1位
     */
    public InputFilter lengthFilter = new InputFilter() {
        // Rejects input that would give the score more than one decimal digit. It checks the
        // text the field would hold after the edit: for "12.3", typing "4" at the end gives
        // diff = 1 and returns an empty piece, so nothing is inserted. For "12.", split drops the
        // trailing empty part, so one more digit is still allowed.
        public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回
            if ("".equals(src.toString())) {
                return null;
            }
            String dValue = dest.subSequence(0, dstart).toString() + src.subSequence(start, end) + dest.subSequence(dend, dest.length());
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // diff is the number of fraction digits after the edit minus the one digit that
                // is kept, so any excess cuts that many characters off the new input.
                int diff = dotValue.length() - 1;// 这里的1就是要保留的小数点位数

                if (diff > 0) {
                    // Math.max keeps the end from falling below start when the excess is larger
                    // than the new text. For example, pasting "456" after "1.2" gives dotValue
                    // "2456" and diff 3, so an empty piece is returned.
                    return src.subSequence(start, Math.max(start, end - diff));
                }
            }
            // Returning null accepts the typed text unchanged.
            return null;
        }
    };
    public String[] stringArray;

    /**
     * This takes the activity as a parameter instead of using this, so code holding only a
     * reference to the activity can call it. Remark text of any length or one chosen file is
     * enough to enable sending.
     */
    public static void updateSendEnabled(CorrectWorkActivity act) {
        if (CommonUtils.getLength(act.editText) > 0 || act.scoreFiles.size() > 0) {
            act.sendButton.setEnabled(true);
        } else {
            act.sendButton.setEnabled(false);
        }
    }

    /**
     * Requests storage, camera and audio access together unless the library reports that all three
     * are already held. Both result callbacks are empty, so the screen carries on whatever the
     * user answers.
     */
    @Override
    public void initView() {
        if (!PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {

                }

                @Override
                public void permissionDenied(String[] permissions) {

                }
            },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_correct_work;
    }

    /**
     * Binds the views, reads the extras, builds the ungraded queue and wires the adapters before
     * the first load. workBean and stuFinishList are dereferenced immediately, so the Intent must
     * carry both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View navigationview = findViewById(R.id.teacher_content);
        textView = navigationview.findViewById(R.id.nav_title);
        rootLayout = (ConstraintLayout) findViewById(R.id.cl_correct_root);
        tv_work_detail = findViewById(R.id.tv_work_detail);
        tv_work_detail2 = findViewById(R.id.tv_work_detail2);
        tv_tab_left = findViewById(R.id.tv_tab_left);
        tv_tab_right = findViewById(R.id.tv_tab_right);
        tv_end_score = findViewById(R.id.tv_end_score);
        tv_answer = findViewById(R.id.tv_answer);
        radioGroup = findViewById(R.id.radio);
        et_detail = findViewById(R.id.et_detail);
        rv_answer_annex = findViewById(R.id.rv_answer_annex);
        rv_work_annex = findViewById(R.id.rv_work_annex);
        btn_remind = findViewById(R.id.btn_remind);
        btn_voice = findViewById(R.id.rl_comment_voice);
        editText = findViewById(R.id.et_comment);
        btnSend = findViewById(R.id.btn_send);
        commentsSendLayout = findViewById(R.id.comments_send_layout);
        sendButton = commentsSendLayout.findViewById(R.id.tv_comments_send_send);
        recyclerView = commentsSendLayout.findViewById(R.id.score_file_list);
        llTab1 = findViewById(R.id.ll_tab);
        llTab2 = findViewById(R.id.ll_tab1);
        user = UserBean.getInstance();
        Intent intent = getIntent();
        position = intent.getIntExtra("position", DEFAULT_POSITION);
        workAnnex = intent.getStringArrayListExtra("workAnnex");
        workBean = (WorkBean) intent.getSerializableExtra("workBean");
        stuFinishList = (List<StuWorkBean>) intent.getSerializableExtra("stuFinishList");
        // The position must be a valid index into stuFinishList.
        stuWork = stuFinishList.get(position);
        // Builds the queue of other ungraded students. With statuses [0,1,0,0] and position 2 the
        // queue is [0,3], so after this student the next one shown is index 0.
        for (int i =0;i<stuFinishList.size();i++){
            if (stuFinishList.get(i).getWorkStatus()==0&&i!=position){
                noEndFinishList.add(i);
            }
        }
        tv_work_detail.setText(workBean.getWorkText());
        tv_work_detail2.setText(workBean.getWorkText());
        fileAdapter = new ImageAdapter(R.layout.item_voice_list, workAnnex, context, false);

        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_work_annex.setLayoutManager(manager);
        rv_work_annex.setAdapter(fileAdapter);
        fileAdapter.mOnItemClickListener = new CorrectWorkItemClickListener(this);

        // Later code only clears and adds to answerFilesList and then notifies this adapter; it
        // never reassigns the field.
        scoreFileAdapter = new ImageAdapter(R.layout.item_voice_list, answerFilesList, context, false);
        final LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        rv_answer_annex.setLayoutManager(manager1);
        rv_answer_annex.setAdapter(scoreFileAdapter);
        scoreFileAdapter.mOnItemClickListener = new CorrectWorkFileClickListener(this);


        // onActivityResult appends recorded files to scoreFiles. The panel's back button and a
        // successful commit clear it.
        correctFileAdapter = new ImageAdapter(R.layout.item_voice_list, scoreFiles, context, true);
        final LinearLayoutManager lastlayoutManager = new LinearLayoutManager(context);
        lastlayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(lastlayoutManager);
        recyclerView.setAdapter(correctFileAdapter);
        correctFileAdapter.mOnItemClickListener = new CorrectWorkCorrectFileClickListener(this);
        correctFileAdapter.mOnItemChildClickListener = new CorrectWorkRemoveListener(this);

        // Limits the remark to 1000 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

        findViewById(R.id.img_back).setOnClickListener(this);
        tv_tab_left.setOnClickListener(this);
        tv_tab_right.setOnClickListener(this);
        btn_remind.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        commentsSendLayout.findViewById(R.id.ib_comments_send_back).setOnClickListener(this);
        sendButton.setOnClickListener(this);

        btn_voice.setOnClickListener(this);

        editText.addTextChangedListener(new CorrectWorkTextWatcher(this));

        et_detail.addTextChangedListener(new CorrectWorkScoreTextWatcher(this)
        );

        // setFilters replaces the field's filter array, so the one-decimal filter is the only
        // filter on the score field.
        et_detail.setFilters(new InputFilter[]{lengthFilter});

        //请求作业的答案和批改的文件地址
        loadFinishContent(stuWork.getStuId());

        stuFinishstatus();

    }

    /**
     * 查询某个学生的作业答案和批改文件
     * @param stuId
     */
    public final void loadFinishContent(String stuId) {
        // Clearing before the request returns drops the previous student's paths when moving on to
        // the next student.
        answerFilesList.clear();
        correctFilesList.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("workId", workBean.getWorkId());
        map.put("stuId", stuId);
        String finishContent = CommonUtils.mapToJson(map);
        // The request body is JSON holding workId and stuId, sent with the user's token.
        ApiClient.postJsonWithToken(context, "/edu/work/queryFinishContent", user.getToken(), finishContent, new ApiCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String jsonBack = response.body();
                try {
                    JSONObject jsonObject=new JSONObject(jsonBack);
                    JSONObject joData=jsonObject.optJSONObject("data");
                    JSONArray jaAnswerList=joData.optJSONArray("listAnswer");
                    JSONArray jaCorrectList=joData.optJSONArray("listCorrect");

                    AnnexListEntity annexList=new AnnexListEntity();

                    ArrayList<WorkAnnexEntity> answerList=new ArrayList<>();
                    for (int i = 0; i < jaAnswerList.length(); i++) {
                        JSONObject obj=jaAnswerList.optJSONObject(i);
                        // Entries whose name reduces to nothing usable are skipped, so the lists
                        // can be shorter than the server arrays.
                        String localName = localFileName(obj.optString("fileName"));
                        if (localName == null) {
                            continue;
                        }
                        WorkAnnexEntity workAnnex=new WorkAnnexEntity();
                        workAnnex.fileName = localName;
                        // fileAccpath is kept as the server-relative path that the download URL is
                        // built from.
                        workAnnex.filePath = obj.optString("fileAccpath");
                        answerList.add(workAnnex);
                    }
                    annexList.answerList = answerList;

                    ArrayList<WorkAnnexEntity> correctList=new ArrayList<>();
                    for (int i = 0; i <jaCorrectList.length() ; i++) {
                        JSONObject obj=jaCorrectList.optJSONObject(i);
                        String localName = localFileName(obj.optString("fileName"));
                        if (localName == null) {
                            continue;
                        }
                        WorkAnnexEntity workAnnex=new WorkAnnexEntity();
                        workAnnex.fileName = localName;
                        workAnnex.filePath = obj.optString("fileAccpath");
                        correctList.add(workAnnex);
                    }

                    annexList.correctList = correctList;
                    // The dialog and downloads start only when there is at least one file. With
                    // none, nothing more happens here.
                    if (annexList.answerList.size()>0||annexList.correctList.size()>0){

                        // The dialog is built once and reused for every later student.
                        if (mDialog ==null){
                            View dialogView= LayoutInflater.from(context).inflate(R.layout.loading_dialog,null);
                            mDialog=new ThemedDialog(context, R.style.MyDialogStyle);
                            TextView textView=dialogView.findViewById(R.id.tipTextView);
                            textView.setText(getString(R.string.download_file));
                            textView.setVisibility(View.VISIBLE);
                            mDialog.setContentView(dialogView);
                            mDialog.setCancelable(true);
                            mDialog.setCanceledOnTouchOutside(false);
                        }


                        // The isFinishing check avoids showing a dialog on an activity that is
                        // closing.
                        if (!isFinishing()){
                            mDialog.show();
                        }
                        // Answer files go first, and downloadAnswerFiles goes on to the correction
                        // files once every answer is counted. Only when there are no answers does
                        // this call go straight to the corrections.
                        if (annexList.answerList.size()>0){
                            downloadAnswerFiles(annexList);
                        }else {
                            downloadCorrectFiles(annexList.correctList);
                        }
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * These count the finished files in the current batch. Each is reset at the start of its
     * download method and compared with the batch size to detect completion.
     */
    public int hasDownload;
    public int hasDownloadCorrectFile;

    /**
     * Keeps only the last path segment of a server-supplied name, so "../x.mp3" becomes "x.mp3".
     * It returns null for null, empty, "." or "..", so the joined path is always one file directly
     * inside the target folder.
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    /**
     * 下载学生答案文件并显示
     *
     * @param annexList
     */
    public void downloadAnswerFiles(AnnexListEntity annexList) {
        // The folder is keyed by homework only, not by student. A file of the same name already
        // there, even one saved for another student, counts as downloaded.
        String rootDirPath = StoragePaths.PRE_WORK_DIR+"Homework"+File.separator+workBean.getWorkId()+File.separator+"answer";

        File dir = new File(rootDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The counter starts at zero for each batch. Files found on disk are counted in this loop,
        // and missing ones are left to the download callback.
        hasDownload=0;
        final int totalAnswerCount=annexList.answerList.size();
        for (int i = 0; i <annexList.answerList.size() ; i++) {
            WorkAnnexEntity workAnnex=annexList.answerList.get(i);
            String fileName = workAnnex.fileName;
            File file = new File(rootDirPath + File.separator + fileName);
            // When every file is already present, completion happens synchronously inside this
            // loop.
            if (file.exists()) {
                hasDownload++;
                String fullPath = rootDirPath + File.separator + fileName;
                answerFilesList.add(fullPath);
                // For example, with three answers of which two are on disk, the loop counts two
                // and the third is left to the callback. The callback is given the total and
                // annexList, the same inputs this check uses.
                if (hasDownload == totalAnswerCount) {
                    if (annexList.correctList.size()>0){
                        downloadCorrectFiles(annexList.correctList);
                    }else {
                        mDialog.dismiss();
                        scoreFileAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // The URL is requestUrl plus "/resDir/" plus the server path, and the file is
                // saved under rootDirPath with the reduced local name.
                HttpApi.downloadFile(context, HttpApi.requestUrl + "/resDir/" + workAnnex.filePath, rootDirPath, fileName,
                        new CorrectWorkAnnexDownloadCallback(this, rootDirPath, workAnnex,totalAnswerCount,annexList));
            }
        }

    }

    /**
     * 下载评论的文件,并显示
     *
     * @param correctList
     */
    public final void downloadCorrectFiles(List<WorkAnnexEntity> correctList) {
        hasDownloadCorrectFile=0;
        final int total = correctList.size();
        // Correction files go in a sibling "correct" folder under the same homework folder.
        String rootDirPath = StoragePaths.PRE_WORK_DIR+"Homework"+File.separator+workBean.getWorkId()+File.separator+"correct";

        File dir = new File(rootDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        for (int i = 0; i < correctList.size(); i++) {
            final WorkAnnexEntity workAnnex = correctList.get(i);
            String fileName = workAnnex.fileName;
            File file = new File(rootDirPath + File.separator + fileName);

            if (file.exists()) {
                hasDownloadCorrectFile++;
                String fullPath = rootDirPath + File.separator + fileName;
                correctFilesList.add(fullPath);
                // correctFilesList has no adapter. It is only read when the remark popup opens, so
                // completion just dismisses the dialog and refreshes the answer list.
                if (hasDownloadCorrectFile == total) {
                    mDialog.dismiss();
                    scoreFileAdapter.notifyDataSetChanged();
                }
            } else {
                // In this listener onPrepare counts the file as finished and records its path.
                // onComplete is handled as a failure.
                HttpApi.downloadFile(context, HttpApi.requestUrl + "/resDir/" + workAnnex.filePath, rootDirPath, fileName, new ResultListener() {
                    @Override
                    public void onPrepare() {
                        // The counter is shared by every download in this batch. The last one to
                        // arrive, whether found on disk or downloaded, makes it equal total.
                        hasDownloadCorrectFile++;
                        String fullPath =
                                rootDirPath + File.separator + workAnnex.fileName;
                        correctFilesList.add(fullPath);
                        if (hasDownloadCorrectFile == total) {
                            mDialog.dismiss();
                            scoreFileAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onComplete(String result) {
                        // Any onComplete call closes the dialog and shows the download-failed
                        // message.
                        mDialog.dismiss();
                        CommonUtils.showToast(context, R.string.download_fail);
                    }
                });
            }
        }
    }

    /**
     * 根据当前学生的作业状态显示
     * 已批改状态为1，显示成绩，成绩不可输入
     * 未批改状态为0，成绩输入方式根据appraiseForm展示
     */
    public final void stuFinishstatus() {
        // Builds the title as name, then the 1-based position over the list size. For example,
        // position 2 of 10 shows "Name(3/10)".
        textView.setText(CommonUtils.joinPath(stuWork.getStuName(), "(" ).append((position + 1)).append("/" ).append(stuFinishList.size()).append( ")" ).toString());
        // An empty answer and the literal string "null" both show as blank.
        if (!TextUtils.isEmpty(stuWork.getWorkAnswer()) && !"null".equals(stuWork.getWorkAnswer())) {
            tv_answer.setText(stuWork.getWorkAnswer());
        } else {
            tv_answer.setText("");
        }

        // A workStatus of 1 means graded. The score is shown read-only, and all inputs and the
        // submit button are hidden.
        if (stuWork.getWorkStatus() == 1) {//已批改
            btnSend.setVisibility(View.GONE);
            tv_end_score.setVisibility(View.VISIBLE);
            et_detail.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);

            // appraiseForm 1 shows the numeric score. Otherwise level 0 shows excellent, 1 shows
            // average, and any other level shows typical.
            if (workBean.getAppraiseForm() == 1) {
                tv_end_score.setText(String.format(getString(R.string.txt_score_format_s), stuWork.getWorkScore()));
            } else {
                if (stuWork.getWorkLevel() == 0) {
                    tv_end_score.setText(R.string.txt_excellent);
                } else if (stuWork.getWorkLevel() == 1) {
                    tv_end_score.setText(R.string.txt_average);
                } else {
                    tv_end_score.setText(R.string.txt_typical);
                }

            }

            // && binds tighter than ||, so the remark button shows when there is a real remark or
            // when correctUrl holds at least one entry.
            if (!TextUtils.isEmpty(stuWork.getWorkRemark()) && null != stuWork.getWorkRemark() && !"null".equals(stuWork.getWorkRemark()) || stuWork.getCorrectUrl() != null && stuWork.getCorrectUrl().size() > 0) {
                btn_remind.setVisibility(View.VISIBLE);
            } else {
                btn_remind.setVisibility(View.GONE);
            }
        } else {
            // For ungraded work, submit starts disabled. appraiseForm 0 uses the grade radios, and
            // every other value uses the numeric field.
            btnSend.setVisibility(View.VISIBLE);
            btnSend.setEnabled(false);
            tv_end_score.setVisibility(View.GONE);
            if (workBean.getAppraiseForm() == 0) {
                et_detail.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
            } else {
                et_detail.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No data comes back when the recorder closes without a result, so nothing is added.
        if (null == data) {
            return;
        }
        ArrayList<String> pathList;
        // 4000为录音页面的请求码
        if (requestCode == 4000) {
            pathList = data.getStringArrayListExtra("select_path_list_key");
            // 1003为录音页面返回选中文件的结果码
            if (resultCode == 1003) {

                Log.e("onActivityResult","接收到选中的音频"+pathList);
                // Paths are appended, so several recording rounds add up in the same list.
                scoreFiles.addAll(pathList);
                correctFileAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The radios map to levels 0, 1 and 2, the same levels stuFinishstatus turns back into labels.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = checkedId;
        if (id == R.id.rb1) {
            scoreLevel = 0;
        } else if (id == R.id.rb2) {
            scoreLevel = 1;
        } else if (id == R.id.rb3) {
            scoreLevel = 2;
        }
        // A grade choice alone is enough to enable submit.
        updateSubmitEnabled();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The two tabs toggle which of the two layouts is visible.
            case R.id.tv_tab_left:
                llTab1.setVisibility(View.GONE);
                llTab2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_tab_right:
                llTab1.setVisibility(View.VISIBLE);
                llTab2.setVisibility(View.GONE);
                break;
            case R.id.btn_send://提交
                //1,成绩 如果不是等级打分的form
                if (workBean.getAppraiseForm() == 1) {
                    double score;
                    if (!TextUtils.isEmpty(et_detail.getText().toString())) {
                        score = Double.valueOf(et_detail.getText().toString());
                        if ((0<= score) && (score<= 150)) {

                        } else {
                            CommonUtils.showToastMessage(context, getString(R.string.txt_correct_input_score_hint));
                            et_detail.setText("");
                            return;
                        }
                    }

                }

                // The level is saved under both forms. Under the numeric form it stays -1 unless a
                // radio was checked.
                stuWork.setWorkLevel(scoreLevel);
                // The grade form always sends a score of 0.
                if (!TextUtils.isEmpty(et_detail.getText().toString())&&workBean.getAppraiseForm() == 1) {
                    double score = Double.valueOf(et_detail.getText().toString());
                    stuWork.setWorkScore(score);
                }else {
                    stuWork.setWorkScore(0d);
                }
                //2,评论文字
                String commentString = editText.getText().toString();
                if (!TextUtils.isEmpty(commentString) && null != commentString) {
                    stuWork.setWorkRemark(commentString);
                }
                //上传数据
                CommitCorrectWorkEntity commitCorrectWorkEntity = new CommitCorrectWorkEntity();
                commitCorrectWorkEntity.workId = stuWork.getWorkId();
                //2.学生id
                commitCorrectWorkEntity.stuId = stuWork.getStuId();
                //3.老师批改文件地址
                commitCorrectWorkEntity.correctUrl = new String[0];
                //4.老师批改评级
                commitCorrectWorkEntity.workLevel = scoreLevel;
                //5.老师分数
                commitCorrectWorkEntity.workScore = stuWork.getWorkScore();
                //6.老师批改评语
                commitCorrectWorkEntity.workRemark = commentString;
                // With files, a non-cancelable dialog becomes mDialog and the upload runs first.
                // The entity is handed to the upload callback instead of being posted here.
                if (scoreFiles.size() > 0) {
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
                    ThemedDialog dialog = new ThemedDialog(context, R.style.MyDialogStyle);
                    TextView tipView = dialogView.findViewById(R.id.tipTextView);
                    tipView.setText(getString(R.string.stop_teacher_upload_files));
                    tipView.setVisibility(View.VISIBLE);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    mDialog = dialog;
                    dialog.show();

                    // stuWork's correctUrl is set to the local paths of the chosen files.
                    stuWork.setCorrectUrl(scoreFiles);
                    ArrayList<File> files = new ArrayList<File>();
                    for (int i = 0; i < scoreFiles.size(); i++) {
                        String path = scoreFiles.get(i);
                        files.add(new File(path));
                    }
                    AppUtils.uploadFiles(context, user.getToken(), 4, "files", files, new CorrectWorkUploadCallback(this, commitCorrectWorkEntity));
                } else {
                    commitCorrection(commitCorrectWorkEntity);
                }

                break;
            case R.id.btn_remind:
                // For graded work this opens a popup with the remark and correction files and dims
                // the window to half opacity until it closes. For ungraded work it opens the
                // comment panel and hides the submit and remark buttons.
                if (stuWork.getWorkStatus() == 1) {
                    MediaListPopup popup = new MediaListPopup(context);
                    String str = stuWork.getWorkRemark();
                    List<String> files = correctFilesList;
                    popup.tipTextView.setText(str);
                    // Clearing first means the popup shows only this student's correction files.
                    popup.files.clear();
                    popup.files.addAll(files);
                    popup.adapter.setNewData(popup.files);
                    popup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                    setWindowAlpha(0.5f);
                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            resetWindowAlpha();
                        }
                    });
                } else {
                    //老师评论
                    commentsSendLayout.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                    btn_remind.setVisibility(View.GONE);
                }

                break;

            // Leaving the panel discards the remark text and chosen files, disables sending and
            // brings the two main buttons back.
            case R.id.ib_comments_send_back:
                editText.setText("");
                scoreFiles.clear();
                correctFileAdapter.notifyDataSetChanged();
                sendButton.setEnabled(false);
                commentsSendLayout.setVisibility(View.GONE);
                btn_remind.setVisibility(View.VISIBLE);
                btnSend.setVisibility(View.VISIBLE);
                break;
            // This button does not submit. It checks that the chosen files total under 200 MB (200
            // × 1024 × 1024 bytes), then closes the panel and keeps the text and files for the
            // main submit.
            case R.id.tv_comments_send_send:
                try {
                    ArrayList<String> pathList=scoreFiles;
                    long totalLength = 0L;
                    //总数据大小
                    if (pathList!= null) {
                        for (int i = 0; i < pathList.size(); i++) {
                            String dumpPath = pathList.get(i);
                            // 定义File对像
                            File file = new File(dumpPath);

                            // 如果文件存在则返回true，否则执行else子句
                            if (file.exists()) {
                                try (FileInputStream fis = new FileInputStream(file)) {
                                    // For a local file, available gives the bytes left to read,
                                    // which is used here as the file's size.
                                    int fileLength = fis.available();
                                    totalLength = totalLength + fileLength; // fileLength：能读取文件的大小，单位是：字节
                                }
                            } else {
                                // A missing path is created as an empty file and adds nothing to
                                // the total.
                                file.createNewFile();
                                Log.e("获取文件大小", "文件不存在!");
                            }
                        }
                    }

                    // 总大小不能超过200MB
                    if (totalLength >= 209715200) {
                        CommonUtils.showToast(context, R.string.homework_file_limit);
                        return;
                    }
                    commentsSendLayout.setVisibility(View.GONE);
                    btn_remind.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_comment_voice:
                //判断已选择的文件数量
                if (scoreFiles.size() >= 10) {
                    CommonUtils.showToast(context, R.string.correct_voice_limit);
                    return;
                }

                // Request code 4000 matches the check in onActivityResult. REORDER_TO_FRONT brings
                // an existing recorder instance forward instead of starting a new one.
                Intent intent = new Intent(context, RecordVoiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("is_show_list_key", false);
                startActivityForResult(intent, 4000);
                break;
        }
    }

    /**
     * 上传老师的反馈
     *
     * @param commitCorrectWorkEntity
     */
    public final void commitCorrection(CommitCorrectWorkEntity commitCorrectWorkEntity) {
        // Posts the entity's JSON to the correction endpoint. On success it shows a toast, makes
        // the chosen files the student's correction files and marks the work as graded. It then
        // either redraws this student or moves on to the next ungraded one.
        ApiClient.postJsonWithToken(context, "/edu/work/correctWork", user.getToken(), commitCorrectWorkEntity.toJson(), new ApiCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<String> response) {

                CommonUtils.showToast(context, R.string.feedback_success);

                correctFilesList.clear();
                correctFilesList.addAll(scoreFiles);

                // The status is changed on the same object that sits in stuFinishList, so the list
                // reflects it.
                stuWork.setWorkStatus(1);
                if (noEndFinishList.size()==0){
                    stuFinishstatus();
                }else {
                    // All inputs, the chosen files and both buttons are reset before switching
                    // students, so nothing carries over.
                    scoreLevel=-1;
                    radioGroup.clearCheck();
                    tv_end_score.setText("");
                    et_detail.setText("");
                    editText.setText("");
                    scoreFiles.clear();
                    correctFileAdapter.notifyDataSetChanged();
                    sendButton.setEnabled(false);
                    btnSend.setEnabled(false);
                    answerFilesList.clear();
                    scoreFileAdapter.notifyDataSetChanged();
                    // The first queued index becomes current and is removed after loading. With a
                    // queue of [0,3], index 0 is shown and [3] remains.
                    position=noEndFinishList.get(0);
                    stuWork=stuFinishList.get(position);
                    loadFinishContent(stuWork.getStuId());
                    stuFinishstatus();
                    noEndFinishList.remove(0);

                }
            }
        });
    }

    /**
     * Submit is enabled when the score field holds something other than "." or when a grade is
     * chosen. The score is then range-checked. For example, "151" first enables submit, then shows
     * the hint and clears the field.
     */
    public final void updateSubmitEnabled() {
        String scoreStr = et_detail.getText().toString().trim();
        if (TextUtils.isEmpty(scoreStr) || scoreStr == null || ".".equals(scoreStr) || scoreStr.length() <= 0) {
            if (scoreLevel >= 0) {
                btnSend.setEnabled(true);
            } else {
                btnSend.setEnabled(false);
            }
        } else {
            btnSend.setEnabled(true);
        }
        if (!TextUtils.isEmpty(scoreStr)&&scoreStr!=null&&!".".equals(scoreStr)){
            double score=Double.parseDouble(scoreStr);
            if ((0<= score) && (score<= 150)) {

            } else {
                CommonUtils.showToastMessage(context, getString(R.string.txt_correct_input_score_hint));
                et_detail.setText("");
                return;
            }
        }
    }


}

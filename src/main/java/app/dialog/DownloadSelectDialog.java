/*
 * Lets the user pick files from grids of downloadable resources and downloads the picked ones into
 * local folders. There are seven SelectableFileAdapter grids: three for the review group and four
 * for the collaborative preparation group. collectResourceFiles or collectLessonFiles gathers the
 * per-section selection lists into selectedFiles and sets the confirm button's label and enabled
 * state. On confirm, each selected file is checked to stay inside the root folder chosen by
 * downloadType, skipped if already on disk, and otherwise handed to HttpApi.downloadFile with a
 * DownloadCallback holding this dialog. In the skip paths, downloadedCount reaching the size of
 * selectedFiles closes the loading dialog and this dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectableFileAdapter;
import app.config.HttpApi;
import app.dialog2.ThemedDialog;
import app.net.ApiClient;
import app.util.CommonUtils;
import app.util.StoragePaths;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.ResourceFileListBean;
import com.zenribex.padjiaoxue.entity.SelectFileEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * download 弹窗
 */
public class DownloadSelectDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public View contentView;

    // 讲评资源
    public TextView resourceTitleView;         // 资源标题
    public TextView researchTitleView;         // 研讨标题
    public TextView summaryTitleView;          // 总结标题
    public RecyclerView resourceRecycler;      // 资源recyclerView
    public RecyclerView researchRecycler;      // 研讨recyclerView
    public RecyclerView summaryRecycler;       // 总结recyclerView
    public TextView confirmButton;             // 确定按钮
    public CheckBox selectAllBox;              // 全选按钮

    // 协同备课资源
    public TextView goalTitleView;             // 学习目标标题
    public TextView keyPointTitleView;         // 教学重难点标题
    public TextView teachingResourceTitleView; // 教学资源标题
    public TextView coursewareTitleView;       // 课件标题
    public RecyclerView goalRecycler;          // 学习目标recyclerView
    public RecyclerView keyPointRecycler;      // 教学重难点recyclerView
    public RecyclerView teachingResourceRecycler;// 教学资源recyclerView
    public RecyclerView coursewareRecycler;    // 课件recyclerView

    public SelectableFileAdapter fileAdapter1; // 讲评-资源-adapter
    public SelectableFileAdapter fileAdapter2; // 讲评-研讨-adapter
    public SelectableFileAdapter fileAdapter3; // 讲评-总结-adapter
    public SelectableFileAdapter fileAdapter4; // 协同-目标-adapter
    public SelectableFileAdapter fileAdapter5; // 协同-重难点-adapter
    public SelectableFileAdapter fileAdapter6; // 协同-资源-adapter
    public SelectableFileAdapter fileAdapter7; // 协同-课件-adapter

    public ArrayList<ResourceFileListBean> resourceList1 = new ArrayList<>();  // 讲评-资源数据
    public ArrayList<ResourceFileListBean> resourceList2 = new ArrayList<>();  // 讲评-研讨数据
    public ArrayList<ResourceFileListBean> resourceList3 = new ArrayList<>();  // 讲评-总结数据
    public ArrayList<ResourceFileListBean> resourceList4 = new ArrayList<>();  // 协同-目标数据
    public ArrayList<ResourceFileListBean> resourceList5 = new ArrayList<>();  // 协同-重难点数据
    public ArrayList<ResourceFileListBean> resourceList6 = new ArrayList<>();  // 协同-教学资源数据
    public ArrayList<ResourceFileListBean> resourceList7 = new ArrayList<>();  // 协同-课件数据

    /**
     * Each selection list belongs to one section; on every gather, each entity's fatherName is
     * overwritten, and entities with an empty id are left out.
     */
    public ArrayList<SelectFileEntity> resourceSelections = new ArrayList<>();        // 讲评-资源选中状态
    public ArrayList<SelectFileEntity> researchSelections = new ArrayList<>();        // 讲评-研讨选中状态
    public ArrayList<SelectFileEntity> summarySelections = new ArrayList<>();         // 讲评-总结选中状态
    public ArrayList<SelectFileEntity> goalSelections = new ArrayList<>();            // 协同-目标选中状态
    public ArrayList<SelectFileEntity> keyPointSelections = new ArrayList<>();        // 协同-重难点选中状态
    public ArrayList<SelectFileEntity> teachingResourceSelections = new ArrayList<>();// 协同-教学资源选中状态
    public ArrayList<SelectFileEntity> coursewareSelections = new ArrayList<>();      // 协同-课件选中状态
    /**
     * Rebuilt from scratch by each collect call, and cleared when the confirm loop finishes
     * through a skip path.
     */
    public ArrayList<SelectFileEntity> selectedFiles = new ArrayList<>();           // 记录选中的资源文件
    /**
     * Prefix of every fatherName; a null value is concatenated as the text "null", giving for
     * example "null/资源".
     */
    public String folderName;                                                       // 上级目录名
    /**
     * Set on confirm and reset to null once cancelled, so the null checks keep it from being
     * cancelled twice.
     */
    public ThemedDialog loadingDialog;
    /**
     * Reset to 0 on every confirm and compared with selectedFiles.size() to detect the last
     * handled file.
     */
    public int downloadedCount = 0;
    /**
     * Also chooses the storage root on confirm; any value other than 0 or 1 falls back to
     * StoragePaths.CACHE_DIR.
     */
    public int downloadType = 0; // 0:讲评  1：协同备课

    /**
     * 创建DownloadSelectDialog
     * @param context 上下文
     * @param type 下载类型
     */
    public DownloadSelectDialog(Context context,int type) {
        // Only stores the arguments; the views are built in onCreate, which the platform runs when
        // the dialog is first created or shown.
        super(context);
        this.context = context;
        this.downloadType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取视图
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_download_select, null);
        setContentView(contentView);

        // 设置布局参数
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);

        // 初始化视图控件
        resourceTitleView = contentView.findViewById(R.id.resourceTitleView);
        researchTitleView = contentView.findViewById(R.id.researchTitleView);
        summaryTitleView = contentView.findViewById(R.id.summaryTitleView);
        resourceRecycler = contentView.findViewById(R.id.resourceRecycler);
        researchRecycler = contentView.findViewById(R.id.researchRecycler);
        summaryRecycler = contentView.findViewById(R.id.summaryRecycler);
        confirmButton = contentView.findViewById(R.id.confirmButton);
        selectAllBox = contentView.findViewById(R.id.selectAllBox);

        goalTitleView = contentView.findViewById(R.id.goalTitleView);
        keyPointTitleView = contentView.findViewById(R.id.keyPointTitleView);
        teachingResourceTitleView = contentView.findViewById(R.id.teachingResourceTitleView);
        coursewareTitleView = contentView.findViewById(R.id.coursewareTitleView);
        goalRecycler = contentView.findViewById(R.id.goalRecycler);
        keyPointRecycler = contentView.findViewById(R.id.keyPointRecycler);
        teachingResourceRecycler = contentView.findViewById(R.id.teachingResourceRecycler);
        coursewareRecycler = contentView.findViewById(R.id.coursewareRecycler);

        // 监听
        confirmButton.setOnClickListener(this);
        contentView.findViewById(R.id.downloadCancelView).setOnClickListener(this);


        // Each adapter wraps its own list, so the sections stay independent; all seven grids use
        // three columns.
        fileAdapter1 = new SelectableFileAdapter(context, resourceList1);
        fileAdapter2 = new SelectableFileAdapter(context, resourceList2);
        fileAdapter3 = new SelectableFileAdapter(context, resourceList3);
        fileAdapter4 = new SelectableFileAdapter(context, resourceList4);
        fileAdapter5 = new SelectableFileAdapter(context, resourceList5);
        fileAdapter6 = new SelectableFileAdapter(context, resourceList6);
        fileAdapter7 = new SelectableFileAdapter(context, resourceList7);

        // 讲评-资源
        GridLayoutManager manager1 = new GridLayoutManager(context, 3);
        resourceRecycler.setLayoutManager(manager1);
        resourceRecycler.setAdapter(fileAdapter1);

        // 讲评-研讨
        GridLayoutManager manager2 = new GridLayoutManager(context, 3);
        researchRecycler.setLayoutManager(manager2);
        researchRecycler.setAdapter(fileAdapter2);

        // 讲评-总结
        GridLayoutManager manager3 = new GridLayoutManager(context, 3);
        summaryRecycler.setLayoutManager(manager3);
        summaryRecycler.setAdapter(fileAdapter3);

        // 协同-目标
        GridLayoutManager manager4 = new GridLayoutManager(context, 3);
        goalRecycler.setLayoutManager(manager4);
        goalRecycler.setAdapter(fileAdapter4);

        // 协同-重难点
        GridLayoutManager manager5 = new GridLayoutManager(context, 3);
        keyPointRecycler.setLayoutManager(manager5);
        keyPointRecycler.setAdapter(fileAdapter5);

        // 协同-资源
        GridLayoutManager manager6 = new GridLayoutManager(context, 3);
        teachingResourceRecycler.setLayoutManager(manager6);
        teachingResourceRecycler.setAdapter(fileAdapter6);

        // 协同-课件
        GridLayoutManager manager7 = new GridLayoutManager(context, 3);
        coursewareRecycler.setLayoutManager(manager7);
        coursewareRecycler.setAdapter(fileAdapter7);

        // 全选
        selectAllBox.setOnCheckedChangeListener(new SelectAllListener(this));

        // 监听各自的点击事件
        fileAdapter1.listener = new ResourceListListener(this);
        // Each of the seven adapters gets a different listener class, each constructed with this
        // dialog.
        fileAdapter2.listener = new ResearchListListener(this);
        fileAdapter3.listener = new SummaryListListener(this);
        fileAdapter4.listener = new GoalListListener(this);
        fileAdapter5.listener = new KeyPointListListener(this);
        fileAdapter6.listener = new TeachingResourceListListener(this);
        fileAdapter7.listener = new CoursewareListListener(this);
        // 未选中任何文件
        collectResourceFiles(this);
    }

    /**
     * 最终确定选中了哪些文件
     */
    public static void collectResourceFiles(DownloadSelectDialog dialog){

        // Clears and rebuilds selectedFiles from the three review-section lists, in resource,
        // research, summary order; onCreate calls this once so the button starts in the matching
        // state. For example, folderName "Unit1" gives each resource entity the fatherName
        // "Unit1/资源", and two entities with ids plus one with an empty id yield a list of two.
        dialog.selectedFiles.clear();
        for (SelectFileEntity item : dialog.resourceSelections){
            item.setFatherName(dialog.folderName+"/资源");
            // An empty or null id keeps the entity out of selectedFiles, though its fatherName has
            // already been set.
            if(!android.text.TextUtils.isEmpty(item.getId())){
                dialog.selectedFiles.add(item);
            }
        }
        for (SelectFileEntity item : dialog.researchSelections){
            item.setFatherName(dialog.folderName+"/研讨");
            if(!android.text.TextUtils.isEmpty(item.getId())){
                dialog.selectedFiles.add(item);
            }
        }
        for (SelectFileEntity item : dialog.summarySelections){
            item.setFatherName(dialog.folderName+"/总结");
            if(!android.text.TextUtils.isEmpty(item.getId())){
                dialog.selectedFiles.add(item);
            }
        }

        // With three files selected, the button is enabled and shows
        // R.string.dialog_ensure_download formatted with 3; with none, it gets its text from
        // R.string.colorTextGreen and is disabled.
        if(dialog.selectedFiles.size()>0){
            dialog.confirmButton.setEnabled(true);
            CommonUtils.setFormattedText(dialog.context,dialog.confirmButton,R.string.dialog_ensure_download,dialog.selectedFiles.size());
        }else {
            TextView textView = dialog.confirmButton;
            CommonUtils.setTextFromRes(dialog.context,R.string.colorTextGreen,textView);
            dialog.confirmButton.setEnabled(false);
        }
    }

    /**
     * 最终确定选中了哪些文件
     */
    public static void collectLessonFiles(DownloadSelectDialog dialog) {
        // Same rebuild as collectResourceFiles, but over the four lesson-preparation lists in
        // goal, key point, teaching resource, courseware order, each with its own folder suffix.
        dialog.selectedFiles.clear();
        for (SelectFileEntity item : dialog.goalSelections){
            item.setFatherName(dialog.folderName+"/学习目标");
            if(!android.text.TextUtils.isEmpty(item.getId())){
                dialog.selectedFiles.add(item);
            }
        }

        for (SelectFileEntity item : dialog.keyPointSelections) {
            item.setFatherName(dialog.folderName+"/教学重难点");
            if(!android.text.TextUtils.isEmpty(item.getId())){
                dialog.selectedFiles.add(item);
            }
        }

        for (SelectFileEntity item : dialog.teachingResourceSelections){
            item.setFatherName(dialog.folderName+"/教学资源");
            if(!android.text.TextUtils.isEmpty(item.getId())){
                dialog.selectedFiles.add(item);
            }
        }
        for (SelectFileEntity item : dialog.coursewareSelections){
            item.setFatherName(dialog.folderName+"/课件");
            if(!android.text.TextUtils.isEmpty(item.getId())){
                dialog.selectedFiles.add(item);
            }
        }

        // Same label and enabled-state rule as for the review group.
        if(dialog.selectedFiles.size()>0){
            dialog.confirmButton.setEnabled(true);
            CommonUtils.setFormattedText(dialog.context,dialog.confirmButton,R.string.dialog_ensure_download,dialog.selectedFiles.size());
        }else {
            TextView textView = dialog.confirmButton;
            CommonUtils.setTextFromRes(dialog.context,R.string.colorTextGreen,textView);
            dialog.confirmButton.setEnabled(false);
        }
    }

    @SuppressLint({"StaticFieldLeak", "NonConstantResourceId"})
    @SuppressWarnings("all")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmButton:
                // Counting restarts for this batch; each file skipped for a bad path, or because
                // it already exists, adds one here.
                downloadedCount = 0;
                ApiClient.printLog("确定下载哪些文件",
                        selectedFiles+"");
                //下载
                //显示加载框
                View loadingView = LayoutInflater.from(context).inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
                // This local variable shadows the field; it is copied into this.loadingDialog
                // below so the skip paths can cancel it.
                ThemedDialog loadingDialog = new ThemedDialog(context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
                TextView tipTextView = (TextView) loadingView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView);
                CommonUtils.setupLoadingDialog(tipTextView, View.GONE, loadingDialog, loadingView, false);
                loadingDialog.setCanceledOnTouchOutside(false);
                this.loadingDialog = loadingDialog;
                loadingDialog.show();
                for (SelectFileEntity fileEntity : selectedFiles) {
                    String downUrl = fileEntity.getDownloadUrl();
                    String fileName = fileEntity.getFileName();
                    String fatherName = fileEntity.getFatherName();
                    String dir = StoragePaths.CACHE_DIR;

                    if(downloadType == 0 ){
                        dir =StoragePaths.DISCUSSION_DIR;
                    }else if(downloadType == 1){
                        dir = StoragePaths.COLLABORATIVE_PREP_DIR;
                    }

                    // baseDir keeps the root before fatherName is appended, so the containment
                    // check below measures against the root rather than the section folder.
                    String baseDir = dir;
                    if (!TextUtils.isEmpty(fatherName)) {
                        dir = CommonUtils.concatThree(dir,fatherName, "/");
                    }
                    // Both the folder and the full file path must resolve inside the root; a
                    // fatherName or fileName holding "../" that climbs out fails the check, and
                    // the file is counted as handled without being fetched.
                    if (!isWithinDir(baseDir, dir) || !isWithinDir(baseDir, CommonUtils.concatTwo(dir, fileName))) {
                        Log.e("lh下载地址：", "invalid path: " + fileName);
                        downloadedCount += 1;
                        // If this skipped file is the last one counted, the loading dialog and
                        // this dialog close and selectedFiles is emptied.
                        if (downloadedCount == selectedFiles.size()) {
                            if (this.loadingDialog != null) {
                                this.loadingDialog.cancel();
                                this.loadingDialog = null;
                            }
                            selectedFiles.clear();
                            cancel();
                            // Leaving the for-each right after selectedFiles.clear() avoids a
                            // ConcurrentModificationException on the list being iterated.
                            break;
                        }
                        continue;
                    }
                    File file = new File(dir);
                    // mkdirs creates every missing parent of the section folder before the
                    // download starts.
                    if (!file.exists()) file.mkdirs();
                    // Only logged; it is built from the URL, ",," and the folder.
                    String result = CommonUtils.concatThree(downUrl,",,",dir);

                    Log.e("lh下载地址：", result);

                    File localFile = new File(CommonUtils.concatTwo(dir,fileName));
                    // A file of the same name already on disk is not downloaded again; the
                    // R.string.file_temp toast appears only when such a file is the last one
                    // counted.
                    if (localFile.exists()) {
                        downloadedCount += 1;
                        if (downloadedCount == selectedFiles.size()){
                            CommonUtils.toastFromRes(context,
                                    R.string.file_temp, context);
                            if (this.loadingDialog != null) {
                                this.loadingDialog.cancel();
                                this.loadingDialog = null;
                            }
                            selectedFiles.clear();
                            cancel();
                            // 列表已清空，结束遍历
                            break;
                        }
                        continue;
                    }


                    Log.i("downloadssss",CommonUtils.newBuilder("downloadFile:").append(downloadedCount).toString());
                    // Files handed to downloadFile are not counted in this loop; DownloadCallback
                    // receives this dialog.
                    HttpApi.downloadFile(context, downUrl, dir, fileName, new DownloadCallback(this));
                }
                break;
            case R.id.downloadCancelView:
                cancel();
                break;
        }
    }

    /**
     * Resolves both paths canonically, which removes "." and ".." segments and follows symbolic
     * links, then accepts the base itself or anything under the base plus a separator. The
     * separator matters: with base "/data/dl", the path "/data/dl2/x" does not start with
     * "/data/dl/" and is rejected. An IOException during resolution counts as outside.
     */
    private static boolean isWithinDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

}

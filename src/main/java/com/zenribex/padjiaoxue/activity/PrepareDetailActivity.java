/*
 * Shows the detail screen of one prepared lesson, whose id, name, collection id, download and
 * collect flags, creator and time all arrive as intent extras read in onCreate. onCreate binds the
 * views, posts a view-count hit and sets the collect icon, then fires four section requests that
 * share prepareId and type 3; each callback object is handed this activity. The four public
 * resource lists feed the download dialog. openPreview sends one file to the image, video,
 * document or audio screen by its extension, and images go through previewPaths and
 * openImagePreview. The collect button adds or cancels a collection depending on whether
 * collectionId is empty.
 */
package com.zenribex.padjiaoxue.activity;

import android.net.Uri;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.PrepareDetailCoursePrepareCallback;
import app.listeners.PrepareDetailCoursewareCallback;
import app.listeners.PrepareDetailCallback;
import app.listeners.PrepareDetailViewCountCallback;
import app.listeners.PrepareClearCallback;
import app.listeners.PrepareDetailBitmapTask;
import app.listeners.PrepareSaveCallback;
import app.listeners.TeachStepCallback;
import app.dialog.DownloadSelectDialog;
import app.net.callback.StringCallback;
import app.util.CommonUtils;
import app.util.StoragePaths;
import app.bus.MediaUtils;
import app.dialog2.ThemedDialog;
import app.config.HttpApi;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ResourceFileListBean;
import com.zenribex.padjiaoxue.webview.PreviewFileWebActivity;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PrepareDetailActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView videoRecycler;
    public ImageView collectView;
    public String prepareName = "";
    public String prepareId = "";
    /**
     * Empty or null means the lesson is not collected. This value picks both the collect icon and
     * which request the collect button sends.
     */
    public String collectionId = "";
    public TextView tvSubject, tvGrade,
            tvTeacher, tvCreateCount, tvStepCount, tvCoursewareCount, tvIntrospection,
            tvStepDetail, tvCoursewareDetail, tvIntrospectionDetail,
            tvStepExtra, tvCoursewareExtra, tvIntrospectionExtra;
    public RecyclerView imageRecycler;
    public RecyclerView audioRecycler;
    public RecyclerView documentRecycler;
    public String createName = "";
    public String prepareTime = "";
    /**
     * Both flags fall back to false when the extra is absent. They only ever reveal their buttons
     * and never hide them.
     */
    public boolean canDownload = false;
    public boolean canCollect = false;

    /**
     * Holds at most one tracked loading dialog: openPreview cancels and clears any previous one
     * before it stores a new one.
     */
    public ThemedDialog loadingDialog;
    /**
     * These start empty. The download click reads all four and passes them to the dialog by
     * reference, so the dialog sees later changes to the same list objects.
     */
    public ArrayList<ResourceFileListBean> videoList = new ArrayList<>();
    public ArrayList<ResourceFileListBean> imageList = new ArrayList<>();
    public ArrayList<ResourceFileListBean> audioList = new ArrayList<>();
    public ArrayList<ResourceFileListBean> documentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_prepare_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null for a missing key, so each of these strings can end up null
        // despite its "" initializer. TextUtils.isEmpty treats a null collectionId as not
        // collected.
        prepareId = getIntent().getStringExtra("prepare_id_key");
        prepareName = getIntent().getStringExtra("prepare_name_key");
        collectionId = getIntent().getStringExtra("collection_id_key");
        canDownload = getIntent().getBooleanExtra("prepare_can_download", false);
        canCollect = getIntent().getBooleanExtra("prepare_can_collect", false);
        createName = getIntent().getStringExtra("prepare_create_name_key");
        prepareTime = getIntent().getStringExtra("prepare_time_key");

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(prepareName);
        findViewById(R.id.iv_left).setOnClickListener(this);
        ImageView downLoadView = findViewById(R.id.iv_download);
        collectView = findViewById(R.id.iv_collect);
        TextView tv_time = findViewById(R.id.tv_time);

        TextView tv_createName = findViewById(R.id.tv_create_name);
        tvSubject = findViewById(R.id.tv_subject);
        tvGrade = findViewById(R.id.tv_grade);
        tvTeacher = findViewById(R.id.tv_teacher_name);
        videoRecycler = findViewById(R.id.recycler_video);

        tvStepCount = findViewById(R.id.tv_step_count);
        tvCreateCount = findViewById(R.id.tv_create_count);
        imageRecycler = findViewById(R.id.recycler_image);
        tvStepDetail = findViewById(R.id.tv_step_detail);
        tvStepExtra = findViewById(R.id.tv_step_extra);

        tvCoursewareCount = findViewById(R.id.tv_courseware_count);
        audioRecycler = findViewById(R.id.recycler_audio);
        tvCoursewareDetail = findViewById(R.id.tv_courseware_detail);
        tvCoursewareExtra = findViewById(R.id.tv_courseware_extra);

        tvIntrospection = findViewById(R.id.tv_introspection_count);
        documentRecycler = findViewById(R.id.recycler_document);
        tvIntrospectionDetail = findViewById(R.id.tv_introspection_detail);
        tvIntrospectionExtra = findViewById(R.id.tv_introspection_extra);

        downLoadView.setOnClickListener(this);
        collectView.setOnClickListener(this);

        // Fills the time and creator labels through format string resources, with the raw extras
        // as arguments.
        CommonUtils.setFormattedText(context, tv_time, R.string.prepare_create_date, prepareTime);
        CommonUtils.setFormattedText(context, tv_createName, R.string.create_name_prepare, createName);

        if (canDownload) {
            downLoadView.setVisibility(View.VISIBLE);
        }

        if (canCollect) {
            collectView.setVisibility(View.VISIBLE);
        }

        // Records one view of this lesson: the id travels in the query string and the JSON body is
        // empty.
        String token = UserBean.getInstance().getToken();
        String url = "/basic/eduCloudJyPrepareLessons/hero/addLookNum?id=" + prepareId;
        HttpApi.postJsonWithToken(url, token, "", new StringCallback(context, new PrepareDetailViewCountCallback(this)));

        // Sets the icon from the intent's collectionId before any network reply arrives.
        refreshCollectIcon();

        requestPrepareInfo();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void refreshCollectIcon() {
        if (TextUtils.isEmpty(collectionId)) {
            CommonUtils.setImageDrawable(context, R.drawable.icon_collect_clear, collectView);
        } else {
            CommonUtils.setImageDrawable(context, R.drawable.icon_collect_fill, collectView);
        }
    }

    /**
     * All four requests start at once and nothing waits between them, so their callbacks can run
     * in any order. Only the first StringCallback is built with the extra true argument.
     */
    private void requestPrepareInfo() {
        requestDetailTask("/basic/eduCloudJyPrepareLessons/prepare/getCoursePrepare",
                new StringCallback(context, true, new PrepareDetailCoursePrepareCallback(PrepareDetailActivity.this)));
        requestDetailTask("/basic/eduCloudJyPrepareLessons/prepare/getTeachingStep",
                new StringCallback(context, new TeachStepCallback(PrepareDetailActivity.this)));
        requestDetailTask("/basic/eduCloudJyPrepareLessons/prepare/getCourseware",
                new StringCallback(context, new PrepareDetailCoursewareCallback(PrepareDetailActivity.this)));
        requestDetailTask("/basic/eduCloudJyPrepareLessons/prepare/getTeachingIntrospection",
                new StringCallback(context, new PrepareDetailCallback(PrepareDetailActivity.this)));
    }

    // Loads one section of the prepared lesson (type 3).
    private void requestDetailTask(String httpUrl, StringCallback stringCallback) {
        String token = UserBean.getInstance().getToken();
        // Each parameter maps to a String array, so a key could carry several values; here each
        // has exactly one.
        Map<String, String[]> params = new HashMap<>();
        params.put("prepareLessonsId", new String[]{prepareId});
        params.put("type", new String[]{"3"});
        HttpApi.getWithToken(httpUrl, token, params, stringCallback);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.iv_download:
                // With all four lists empty the button only shows a toast, and no dialog is
                // created.
                if (videoList.size() == 0 && imageList.size() == 0 && audioList.size() == 0 && documentList.size() == 0) {
                    CommonUtils.showToast(context, R.string.no_resource, context);
                } else {
                    // The dialog is shown first, and its sections are revealed afterwards. Video
                    // maps to the goal section, image to key points, audio to teaching resources
                    // and document to courseware. Each non-empty list shows its title and recycler
                    // and is handed to its adapter. The later checks read the dialog fields, which
                    // point to the same lists.
                    DownloadSelectDialog downloadSelectDialog = new DownloadSelectDialog(context, 1);
                    downloadSelectDialog.show();
                    downloadSelectDialog.folderName = prepareName;
                    downloadSelectDialog.resourceList4 = videoList;
                    downloadSelectDialog.resourceList5 = imageList;
                    downloadSelectDialog.resourceList6 = audioList;
                    downloadSelectDialog.resourceList7 = documentList;
                    if (videoList.size() > 0) {
                        downloadSelectDialog.goalTitleView.setVisibility(View.VISIBLE);
                        downloadSelectDialog.goalRecycler.setVisibility(View.VISIBLE);
                        downloadSelectDialog.fileAdapter4.setResources(downloadSelectDialog.resourceList4);
                    }
                    if (downloadSelectDialog.resourceList5.size() > 0) {
                        downloadSelectDialog.keyPointTitleView.setVisibility(View.VISIBLE);
                        downloadSelectDialog.keyPointRecycler.setVisibility(View.VISIBLE);
                        downloadSelectDialog.fileAdapter5.setResources(downloadSelectDialog.resourceList5);
                    }
                    if (downloadSelectDialog.resourceList6.size() > 0) {
                        downloadSelectDialog.teachingResourceTitleView.setVisibility(View.VISIBLE);
                        downloadSelectDialog.teachingResourceRecycler.setVisibility(View.VISIBLE);
                        downloadSelectDialog.fileAdapter6.setResources(downloadSelectDialog.resourceList6);
                    }
                    if (downloadSelectDialog.resourceList7.size() > 0) {
                        downloadSelectDialog.coursewareTitleView.setVisibility(View.VISIBLE);
                        downloadSelectDialog.coursewareRecycler.setVisibility(View.VISIBLE);
                        downloadSelectDialog.fileAdapter7.setResources(downloadSelectDialog.resourceList7);
                    }
                }
                break;

            case R.id.iv_collect:
                // Empty collectionId sends an add request with collectType 2 and prepareId as the
                // collected id; otherwise it cancels by collectionId. The callbacks get this
                // activity, and refreshCollectIcon redraws from whatever collectionId then holds.
                if (TextUtils.isEmpty(collectionId)) {
                    String token = UserBean.getInstance().getToken();
                    String userID = UserBean.getInstance().getUuid();
                    Map<String, Object> params = new HashMap<>();
                    params.put("collectId", prepareId);
                    params.put("collectType", 2);
                    params.put("userId", userID);
                    String jsonBody = new JSONObject(params).toString();
                    HttpApi.postJsonWithToken("/basic/eduCloudJyCollect/seminarCollectForMobile", token, jsonBody, new StringCallback(context, new PrepareSaveCallback(PrepareDetailActivity.this)));
                } else {
                    String token = UserBean.getInstance().getToken();
                    HttpApi.postJsonWithToken("/basic/eduCloudJyCollect/cancelSeminarCollect?id=" + collectionId, token, "", new StringCallback(context, new PrepareClearCallback(PrepareDetailActivity.this)));
                }
                break;
        }
    }

    // Opens the preview screen that matches the file extension.
    public static void openPreview(PrepareDetailActivity activity, String extension, String netPath, String imgTitle, String url) {
        // The checks run in the order image, video, document, audio. An extension that matches
        // none of them opens nothing.
        if (MediaUtils.isImageExtension(extension)) {
            Log.i("previewImage", "url = " + netPath + ",," + "name = " + imgTitle);
            // A cached bitmap opens the image screen at once. A cache miss shows a non-cancelable
            // loading dialog and starts PrepareDetailBitmapTask with the path and title.
            Bitmap bitmap = CommonUtils.getCachedBitmap(netPath);
            if (bitmap == null) {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.cancel();
                    activity.loadingDialog = null;
                }
                View tipView = LayoutInflater.from(activity.context).inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
                ThemedDialog tipDialog = new ThemedDialog(activity.context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
                TextView tv = tipView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView);
                CommonUtils.initLoadingDialog(tv, 8, tipDialog, tipView, false);
                tipDialog.setCanceledOnTouchOutside(false);
                activity.loadingDialog = tipDialog;
                tipDialog.show();
                PrepareDetailBitmapTask detailBitmapTask = new PrepareDetailBitmapTask(activity, netPath, imgTitle);
                detailBitmapTask.execute();
            } else {
                // The bitmap travels through a static field rather than the intent, and
                // PreviewImageActivity reads it in onCreate. The slots hold URL, title and lesson
                // name in that order for openImagePreview.
                PreviewImageActivity.pendingBitmap = bitmap;
                activity.previewPaths[0] = netPath;
                activity.previewPaths[1] = imgTitle;
                activity.previewPaths[2] = activity.prepareName;
                activity.openImagePreview();
            }
        } else if (MediaUtils.isVideoExtension(extension)) {
            // The player gets one-item play and title lists and shows the collect button, but is
            // passed no collection or file id, so it starts with both null.
            Intent intent = new Intent(activity.context, PreviewVideoActivity.class);
            ArrayList<String> playList = new ArrayList<>();
            playList.add(netPath);
            ArrayList<String> titleList = new ArrayList<>();
            titleList.add(imgTitle);
            intent.putExtra("playlist", playList);
            intent.putExtra("titlelist", titleList);
            intent.putExtra("isNeedDownload", activity.canDownload);
            intent.putExtra("is_show_collection_key", true);
            intent.putExtra("father_dir_key", activity.prepareName);
            intent.putExtra("download_root_dir_key", StoragePaths.COLLABORATIVE_PREP_DIR);
            activity.startActivity(intent);
        } else if (MediaUtils.isDocumentExtension(extension)) {
            Intent intent = new Intent(activity.context, PreviewFileWebActivity.class);
            intent.putExtra("web_url_key", netPath);
            intent.putExtra("file_name_key", imgTitle);
            // The file type is sent as "pdf" whatever the real extension. The separate url
            // argument is used only here, as the download address.
            intent.putExtra("file_type_key", "pdf");
            intent.putExtra("can_download_key", activity.canDownload);
            intent.putExtra("download_url_key", url);
            intent.putExtra("father_dir_key", activity.prepareName);
            intent.putExtra("download_root_dir_key", StoragePaths.COLLABORATIVE_PREP_DIR);
            activity.startActivity(intent);
        } else if (MediaUtils.isAudioExtension(extension)) {
            // The download permission becomes a 1 or 0 segment at the end of the audio player
            // route.
            int canDS = 0;
            if (activity.canDownload) {
                canDS = 1;
            }
            // The path is encoded with URLEncoder, which turns a space into "+", while title and
            // lesson name use Uri.encode, which gives "%20". A title "a b.mp3" therefore becomes
            // "a%20b.mp3". The route is base + "/#/audioplayer/" + path/title/lesson/flag.
            String encodedPath = URLEncoder.encode(netPath);
            String audioUrl = HttpApi.wxteacherUrl + "/#/audioplayer/" + encodedPath + "/" + Uri.encode(imgTitle) + "/" + Uri.encode(activity.prepareName) + "/" + canDS;
            Log.i("previewMp3", audioUrl);
            Intent intent = new Intent(activity.context, PreviewFileWebActivity.class);
            intent.putExtra("web_url_key", audioUrl);
            intent.putExtra("download_root_dir_key", StoragePaths.COLLABORATIVE_PREP_DIR);
            activity.startActivity(intent);
        }
    }

    /**
     * Three slots: image URL, file name and parent folder name. They must be written before
     * openImagePreview reads them.
     */
    public final String[] previewPaths = new String[3];

    /**
     * Builds the image screen's intent only from previewPaths and canDownload, with the
     * collaborative prep directory as download root. No collection extras are passed.
     */
    public final void openImagePreview() {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("img_url_key", previewPaths[0]);
        intent.putExtra("file_name_key", previewPaths[1]);
        intent.putExtra("father_dir_key", previewPaths[2]);
        intent.putExtra("can_download_key", canDownload);
        intent.putExtra("download_root_dir_key", StoragePaths.COLLABORATIVE_PREP_DIR);
        startActivity(intent);
    }
}

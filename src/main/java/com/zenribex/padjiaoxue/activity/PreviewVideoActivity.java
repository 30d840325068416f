/*
 * Extends the full-screen ExoPlayer screen with download and collection for one video. onCreate
 * reads the first title, folder, download root and collection and file ids, then sets the player's
 * collect state. onDownload and onCollect override base hooks: the first saves into root + folder
 * + "/" + title after a containment check and only when the file is absent, and the second adds
 * (type 3, by fileId) or cancels (by collectionId) a collection. loadingDialog holds the single
 * active download dialog.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.listeners.PreviewVideoDownloadCallback;
import app.listeners.PreviewVideoCollectCallback;
import app.listeners.PreviewVideoCancelCollectCallback;
import app.net.callback.StringCallback;
import app.util.CommonUtils;
import app.util.StoragePaths;
import app.config.HttpApi;
import app.dialog2.ThemedDialog;

import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.video.activity.ExoPlayerFullScreenActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PreviewVideoActivity extends ExoPlayerFullScreenActivity {

    public ThemedDialog loadingDialog;
    /**
     * Assigned in onCreate and null before it, and used for dialogs, downloads and request
     * callbacks.
     */
    public Context context;
    public final String tag = getClass().getSimpleName();
    public String fatherDir = "";
    public String fileName = "";
    public String collectionId = "";
    public String fileId = "";
    public String downloadRootDir = StoragePaths.CACHE_DIR;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The title list extra must be present and non-empty, or this line throws.
        fileName = getIntent().getStringArrayListExtra("titlelist").get(0);
        fatherDir = getIntent().getStringExtra("father_dir_key");
        String downloadRootDirTemp = getIntent().getStringExtra("download_root_dir_key");
        if(!TextUtils.isEmpty(downloadRootDirTemp)){
            downloadRootDir = downloadRootDirTemp;
        }
        collectionId = getIntent().getStringExtra("collection_id_key");
        fileId = getIntent().getStringExtra("file_id_key");
        // True when collectionId is null or empty, that is when nothing is collected yet. Only
        // this value goes to the player, and only when the base view exists.
        boolean haveCollect = TextUtils.isEmpty(collectionId);
        if (videoView != null) {
            videoView.setCollectStatus(haveCollect);
        }
    }

    @Override
    public void onDownload(String filePath) {
        String oName = fileName;
        String path = filePath;
        String downloadPath = downloadRootDir;
        // Only the root directory is created here, before fatherDir is appended; the folder below
        // it is not made in this method.
        File file = new File(downloadPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        if(!TextUtils.isEmpty(fatherDir)){
            downloadPath += (fatherDir + "/");
        }
        // A title or folder that resolves outside the root ends the download silently.
        if (!isInsideDir(downloadRootDir, downloadPath + oName)) {
            return;
        }
        String url = path + ",," + downloadPath;
        Log.e("xy\u4e0b\u8f7d\u5730\u5740\uff1a", url);
        String savePath = downloadPath + oName;
        File saveFile = new File(savePath);
        // An existing file means no dialog and no download. Otherwise any earlier dialog is
        // cancelled first, and the callback receives this activity.
        if (!saveFile.exists()) {
            dismissLoadingDialog();
            View tipView = LayoutInflater.from(context).inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
            ThemedDialog tipDialog = new ThemedDialog(context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
            TextView tv = tipView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView);
            CommonUtils.initLoadingDialog(tv, 8, tipDialog, tipView, false);
            tipDialog.setCanceledOnTouchOutside(false);
            loadingDialog = tipDialog;
            loadingDialog.show();
            HttpApi.downloadFile(context, path, downloadPath, oName, new PreviewVideoDownloadCallback(this));
        }

    }

    @Override
    public void onCollect() {
        // Empty collectionId adds a collection for fileId with collectType 3; otherwise the
        // request cancels the collection by its id.
        if (TextUtils.isEmpty(collectionId)) {
            String token = UserBean.getInstance().getToken();
            String userId = UserBean.getInstance().getUuid();
            Map<String, Object> params = new HashMap<>();
            params.put("collectId", fileId);
            params.put("collectType", 3);
            params.put("userId", userId);
            String jsonBody = new JSONObject(params).toString();
            HttpApi.postJsonWithToken("/basic/eduCloudJyCollect/seminarCollectForMobile", token, jsonBody, new StringCallback(context, new PreviewVideoCollectCallback(PreviewVideoActivity.this)));
        } else {
            String token = UserBean.getInstance().getToken();
            HttpApi.postJsonWithToken("/basic/eduCloudJyCollect/cancelSeminarCollect?id=" + collectionId, token, "", new StringCallback(context, new PreviewVideoCancelCollectCallback(PreviewVideoActivity.this)));
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Resolves both paths canonically and accepts the root itself or anything under root plus a
     * separator. Any IOException rejects the path.
     */
    private static boolean isInsideDir(String baseDir, String targetPath) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(targetPath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}

/*
 * Shows a single image in a zoomable view and offers download and collection toggling. onCreate
 * reads the URL, name, flags, folder, collection and file ids and the download root from the
 * intent, and takes the bitmap from the static pendingBitmap. Download builds root + folder + "/"
 * + name, refuses paths that resolve outside the root, creates the folder and starts a download
 * only when the file is not already there, tracking its dialog in loadingDialog. The collect
 * button adds (type 3, by fileId) or cancels (by collectionId).
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.PreviewImageDownloadCallback;
import app.listeners.PreviewImageCollectCallback;
import app.listeners.PreviewImageDeleteCallback;
import app.net.callback.StringCallback;
import app.util.CommonUtils;
import app.util.StoragePaths;
import app.config.HttpApi;
import app.dialog2.ThemedDialog;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.edu.classroom.medialibrary.camera.view.DragScaleView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PreviewImageActivity extends BaseActivity implements View.OnClickListener {

    public DragScaleView dragScaleView;
    public ImageView downloadView;
    public ImageView collectView;
    public ThemedDialog loadingDialog;
    /**
     * Set by the caller before this screen starts and read once in onCreate. It is static, so it
     * outlives the activity and is not cleared here.
     */
    public static Bitmap pendingBitmap;
    public String imageUrl = "";
    public String fileName = "";
    public String fatherDir = "";
    public String collectionId = "";
    public String fileId = "";
    /**
     * The cache directory stays the root unless the intent supplies a non-empty replacement.
     */
    public String downloadRootDir = StoragePaths.CACHE_DIR;
    public boolean canDownload = false;
    public boolean showCollection = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getIntent().getStringExtra("img_url_key");
        fileName = getIntent().getStringExtra("file_name_key");
        canDownload = getIntent().getBooleanExtra("can_download_key", false);
        showCollection = getIntent().getBooleanExtra("is_show_collection_key", false);
        fatherDir = getIntent().getStringExtra("father_dir_key");
        collectionId = getIntent().getStringExtra("collection_id_key");
        String downloadRootDirTemp = getIntent().getStringExtra("download_root_dir_key");
        if(!TextUtils.isEmpty(downloadRootDirTemp)){
            downloadRootDir = downloadRootDirTemp;
        }
        Log.i("asfhiafh", collectionId + "..");
        fileId = getIntent().getStringExtra("file_id_key");

        dragScaleView = findViewById(R.id.dragScaleImageView);
        downloadView = findViewById(R.id.iv_download_image);
        collectView = findViewById(R.id.iv_collect);
        collectView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // Draws the icon from the intent's collectionId, where null counts as not collected.
        updateCollectIcon();
        if (pendingBitmap != null) {
            dragScaleView.setImageBitmap(pendingBitmap);
        }

        // Download is hidden unless allowed. Collect is shown only when the caller asks for it, so
        // otherwise the layout's own visibility applies.
        if (!canDownload) {
            downloadView.setVisibility(View.GONE);
        }

        if (showCollection) {
            collectView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateCollectIcon() {
        if (TextUtils.isEmpty(collectionId)) {
            CommonUtils.setImageDrawable(context, R.drawable.icon_collect_empty, collectView);
        } else {
            CommonUtils.setImageDrawable(context, R.drawable.icon_collect_fill, collectView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_download_image:
                String path = imageUrl;
                String oName = fileName;
                // The root and folder are joined without adding a separator, so the root itself
                // needs a trailing slash. Root "/r/", folder "L" and name "a.png" give
                // "/r/L/a.png".
                String downloadPath = downloadRootDir;
                if(!TextUtils.isEmpty(fatherDir)){
                    downloadPath += (fatherDir + "/");
                }
                // A folder or name that resolves outside the root, such as one containing "../..",
                // makes the click do nothing.
                if (!isInsideDir(downloadRootDir, downloadPath + oName)) {
                    break;
                }
                File file = new File(downloadPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // This joined string is only logged.
                String url = path + ",," + downloadPath;
                Log.e("xy\u4e0b\u8f7d\u5730\u5740\uff1a", url);
                String savePath = downloadPath + oName;
                File saveFile = new File(savePath);
                // When the file already exists the click does nothing and shows no message.
                if (!saveFile.exists()) {
                    // Cancels any earlier dialog so that loadingDialog tracks only the newest one.
                    // The download callback receives this activity.
                    dismissLoadingDialog();
                    View tipView = LayoutInflater.from(context).inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
                    ThemedDialog tipDialog = new ThemedDialog(context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
                    TextView tv = tipView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView);
                    CommonUtils.initLoadingDialog(tv, 8, tipDialog, tipView, false);
                    tipDialog.setCanceledOnTouchOutside(false);
                    loadingDialog = tipDialog;
                    loadingDialog.show();
                    HttpApi.downloadFile(context, path, downloadPath, oName, new PreviewImageDownloadCallback(this));
                }
                break;

            case R.id.iv_collect:
                // Images are collected by fileId with collectType 3. Cancelling uses the
                // collection id from the intent.
                if (TextUtils.isEmpty(collectionId)) {
                    String token = UserBean.getInstance().getToken();
                    String userId = UserBean.getInstance().getUuid();
                    Map<String, Object> params = new HashMap<>();
                    params.put("collectId", fileId);
                    params.put("collectType", 3);
                    params.put("userId", userId);
                    String jsonBody = new JSONObject(params).toString();
                    HttpApi.postJsonWithToken("/basic/eduCloudJyCollect/seminarCollectForMobile", token, jsonBody, new StringCallback(context, new PreviewImageCollectCallback(PreviewImageActivity.this)));
                } else {
                    String token = UserBean.getInstance().getToken();
                    HttpApi.postJsonWithToken("/basic/eduCloudJyCollect/cancelSeminarCollect?id=" + collectionId, token, "", new StringCallback(context, new PreviewImageDeleteCallback(PreviewImageActivity.this)));
                }
                break;
        }
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The prefix gets a separator so that
     * "/data/ab" does not count as inside "/data/a". If resolving throws, the answer is false and
     * no download happens.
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

/*
 * Hosts a course page in the inherited player's WebView and registers this activity with the page
 * script as the object "jsCancelClick", so each @JavascriptInterface method here can be called
 * from the page. The page drives the activity through these calls. They close the screen, open
 * file, PDF, video and image previews, start file or video downloads, show a share dialog, switch
 * the player's playlist entry, and read user or app data. The loadingDialog field is shared by
 * downloadFile, previewImage and dismissLoadingDialog, so a new wait dialog replaces the old one.
 * The previewArgs array carries image-preview arguments from previewImage to openPreviewImage and
 * must be filled before that call.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.listeners.CourseDetailsCallback;
import app.listeners.CourseDownloadCallback;
import app.dialog.CourseShareDialog;
import app.net.ApiClient;
import app.net.WindowResizeHelper;
import app.transfer.listener.SoftKeyboardScrollListener;
import app.dialog2.ThemedDialog;
import app.config.HttpApi;
import app.util.CommonUtils;
import app.util.StoragePaths;
import net.melsatia.DownloadLogListener;

import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.service.DownloadService;
import com.zenribex.padjiaoxue.webview.PreviewFileWebActivity;
import com.edu.classroom.edulibrary.R;
import com.edu.classroom.medialibrary.video.activity.ExoPlayerActivity;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailsActivity extends ExoPlayerActivity {
    /**
     * Image-preview arguments in slot order: image URL, file name, the "can" flag as text, and the
     * collection id, which openPreviewImage sends as the father-dir extra.
     */
    public final String[] previewArgs = new String[4];
    public CourseShareDialog shareDialog;
    public ThemedDialog loadingDialog;
    /**
     * Set from the intent in onCreate and appended to the download task's extra3 in one branch of
     * downloadVideo; it is null if the intent lacks the extra.
     */
    public String courseIconUrl = "";
    public Context context;
    /**
     * Kept so onDestroy can unregister the same listener instance it added to the WebView's view
     * tree.
     */
    public SoftKeyboardScrollListener layoutListener;

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        UserBean.getInstance();
        if (!PermissionsUtil.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionsUtil.requestPermission(this, new CourseDetailsCallback(this), "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        String url = getIntent().getStringExtra("web_url_key");
        courseIconUrl = getIntent().getStringExtra("course_icon_url_key");
        // These three bridge names are removed before JavaScript is enabled, so only the interface
        // added below remains reachable from page script.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // File URLs are disabled in the page; downloads and previews go through the download
        // helpers and preview activities instead.
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setStandardFontFamily("sans-serif");
        webSettings.setFixedFontFamily("monospace");
        webSettings.setSansSerifFontFamily("sans-serif");
        webSettings.setSerifFontFamily("sans-serif");
        webSettings.setCursiveFontFamily("cursive");
        webSettings.setFantasyFontFamily("fantasy");
        webSettings.setTextZoom(100);
        webSettings.setMinimumFontSize(8);

        webSettings.setDefaultFontSize(16);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setNeedInitialFocus(true);
        webSettings.setGeolocationEnabled(false);
        if (webView != null) {
            // Remote WebView debugging follows the app's debuggable flag: it is on only when
            // FLAG_DEBUGGABLE is set in the application info.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            // Registers this whole activity under the name "jsCancelClick", so page script reaches
            // every annotated method below as jsCancelClick.methodName(...).
            webView.addJavascriptInterface(this, "jsCancelClick");
            webView.loadUrl(url);
            new WindowResizeHelper(this);
            layoutListener = new SoftKeyboardScrollListener(this, webView, webView);
            // Attaches the keyboard scroll listener to layout changes; onDestroy removes it before
            // destroying the WebView.
            webView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before destroy() so the view tree does not keep a reference to
        // it.
        if (layoutListener != null && webView != null) {
            webView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        webView.destroy();
        // Nulling the field means any later use of webView, for example in onPageSelected, hits
        // null instead of a destroyed view.
        webView = null;
    }

    @JavascriptInterface
    public void cancelActivity() {
        finish();
    }

    @JavascriptInterface
    public void playZhywRes(String name, String resourceUrl) {
        Log.i("playZhywRes", name + ",,," + resourceUrl);
        Intent intent = new Intent(context, PreviewFileWebActivity.class);
        intent.putExtra("web_url_key", resourceUrl);
        intent.putExtra("download_root_dir_key", StoragePaths.COURSE_DIR);
        intent.putExtra("file_name_key", name);
        startActivity(intent);
    }

    @JavascriptInterface
    public void playZhywRes(final String name, final String resourceUrl, final String downloadUrl) {
        Log.i("playZhywRes", CommonUtils.concat(name, ",,,", resourceUrl, ",,down:", downloadUrl));
        Intent t = new Intent(context, PreviewFileWebActivity.class);
        t.putExtra("web_url_key", resourceUrl);
        t.putExtra("file_name_key", name);
        // The download extras are added only when a download URL is present; an empty or null
        // downloadUrl gives a view-only preview.
        if (!TextUtils.isEmpty(downloadUrl)) {
            t.putExtra("can_download_key", true);
            t.putExtra("download_url_key", downloadUrl);
            t.putExtra("download_root_dir_key", StoragePaths.COURSE_DIR);
        }
        startActivity(t);
    }

    @JavascriptInterface
    @SuppressLint({"StaticFieldLeak"})
    public void downloadFile(String downloadUrl, String name, String fatherDir, int can) {
        // The can flag selects the behaviour: 0 returns at once, 1 downloads, and any other value
        // falls through both checks and does nothing.
        if (can == 0) {
            return;
        }
        if (can == 1) {
            String dir = StoragePaths.COURSE_DIR;
            File f = new File(dir);
            // Creates the course root first so the canonical-path checks below resolve against a
            // real directory.
            if (!f.exists()) {
                f.mkdirs();
            }
            if (!TextUtils.isEmpty(fatherDir)) {
                dir = CommonUtils.join(dir, fatherDir, "/");
            }
            String loadUrl = CommonUtils.join(downloadUrl, ",,", dir);
            Log.e("lh下载地址：", loadUrl);
            File file = new File(CommonUtils.combinePath(dir, name));
            // Both the folder and the final file must resolve inside the course root. For example,
            // fatherDir "../x" turns into a path outside the root, and the method returns without
            // downloading.
            if (!isInsideDir(f, new File(dir)) || !isInsideDir(f, file)) {
                return;
            }
            // If the file already exists nothing happens, so an existing file is never downloaded
            // again.
            if (!file.exists()) {
                // Any earlier wait dialog is closed before a new one is stored in loadingDialog,
                // so only one wait dialog is tracked at a time.
                dismissLoadingDialog();
                LayoutInflater inflater = LayoutInflater.from(context);
                View loadingView = inflater.inflate(R.layout.loading_dialog, null);
                ThemedDialog waitDialog = new ThemedDialog(context, R.style.MyDialogStyle);
                CommonUtils.setupLoadingView(
                        (TextView) loadingView.findViewById(R.id.tipTextView), 8,
                        waitDialog, loadingView, false);
                waitDialog.setCanceledOnTouchOutside(false);
                loadingDialog = waitDialog;
                waitDialog.show();
                // Hands the download to HttpApi with a callback built from this activity.
                HttpApi.downloadFile(this.context, downloadUrl, dir, name, new CourseDownloadCallback(this));
            }
        }
    }

    @JavascriptInterface
    @SuppressLint({"StaticFieldLeak"})
    public void downloadVideo(String downloadUrl, String vdMageName, String vedioTotal, String collectionId, String courseName) {
        File folder = new File(OkDownload.getInstance().getFolder());
        // Rejects a video file name that would resolve outside OkDownload's download folder, such
        // as one containing "../".
        if (!isInsideDir(folder, new File(folder, vdMageName))) {
            return;
        }
        boolean isDownloaded = false;
        // The first search checks the URL against finished tasks; a match skips straight to the
        // already-downloaded toast at the end.
        List<DownloadTask> filterList = HttpApi.getFinishedTasks();
        int i = 0;
        while (true) {
            if (i >= filterList.size()) {
                break;
            } else if (downloadUrl.equals(filterList.get(i).progress.url)) {
                isDownloaded = true;
                break;
            } else {
                i++;
            }
        }
        if (!isDownloaded) {
            CommonUtils.showToast(context, R.string.downloading_check_tip);
            List<DownloadTask> tasks = null;
            try {
                // Unfinished tasks are restored from the download database; if restoring throws,
                // an empty list is used, so the URL counts as not downloading.
                tasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
            } catch (Exception e) {
                tasks = new ArrayList<>();
            }
            boolean isDownloading = false;
            int j = 0;
            while (true) {
                if (j >= tasks.size()) {
                    break;
                } else if (downloadUrl.equals(tasks.get(j).progress.url)) {
                    isDownloading = true;
                    break;
                } else {
                    j++;
                }
            }
            // A new task is created only when the URL is in neither list, so repeated taps do not
            // queue the same video twice.
            if (!isDownloading) {
                String uuid = UserBean.getInstance().getUuid();
                String imgUrl = courseIconUrl;
                GetRequest gr = (GetRequest) OkGo.get(downloadUrl);
                if (HttpApi.initialized) {
                    // In this branch the task is saved, started and then paused at once, and
                    // extra3 holds only "courseName:collectionId".
                    DownloadTask task = OkDownload.request(downloadUrl, gr)
                            .register(new DownloadLogListener())
                            .register(null).extra1(uuid).extra2(vedioTotal)
                            .extra3(courseName + ":" + collectionId)
                            .fileName(vdMageName).priority(0).save();
                    task.start();
                    task.pause();
                } else {
                    OkDownload.request(downloadUrl, gr)
                            .register(new DownloadLogListener())
                            .register(null).extra1(uuid).extra2(vedioTotal)
                            .extra3(CommonUtils.concat(courseName, ":", collectionId, ":", imgUrl))
                            .fileName(vdMageName).priority(0).save().start();
                }

                // The download service is started every time a new task is queued.
                startService(new Intent(context, DownloadService.class));
            }
        } else {
            CommonUtils.showToast(context, R.string.downloaded_check_download_manager);
        }
    }


    @JavascriptInterface
    public void previewPdf(String fileUrl, String name, int can, String downUrl, String fatherDir) {
        Log.i("jspreviewPdf", "url:" + fileUrl + ",,name:" + name + ",,downlodUrl:" + downUrl);
        // Building and starting the preview is posted to run after a 50 ms delay instead of
        // running inline in the bridge call.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                boolean canDownload = true;
                // Only can == 1 allows downloading; 0, 2 or any other value opens the PDF in
                // read-only mode.
                if (can != 1) {
                    canDownload = false;
                }
                Intent intent = new Intent(CourseDetailsActivity.this.context, PreviewFileWebActivity.class);
                intent.putExtra("web_url_key", fileUrl);
                intent.putExtra("file_name_key", name);
                intent.putExtra("file_type_key", "pdf");
                intent.putExtra("can_download_key", canDownload);
                intent.putExtra("download_url_key", downUrl);
                intent.putExtra("father_dir_key", fatherDir);
                intent.putExtra("download_root_dir_key", StoragePaths.COURSE_DIR);
                CourseDetailsActivity.this.startActivity(intent);
            }
        }, 50);
    }

    @JavascriptInterface
    public void previewVideo(String downurl, String name, int can, String fatherDir) {
        Log.i("jspreviewVideo", "url:" + downurl + ",,name:" + name + ",,can:" + can);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                boolean canDownload = true;
                if (can != 1) {
                    canDownload = false;
                }
                // The video preview takes parallel playlist and title lists, so a single video is
                // sent as a list of one URL and a list of one name.
                List<String> vs = new ArrayList<>();
                vs.add(downurl);
                List<String> names = new ArrayList<>();
                names.add(name);
                Intent intent = new Intent(context, PreviewVideoActivity.class);
                intent.putExtra("playlist", (ArrayList) vs);
                intent.putExtra("titlelist", (ArrayList) names);
                intent.putExtra("isNeedDownload", canDownload);
                intent.putExtra("father_dir_key", fatherDir);
                intent.putExtra("download_root_dir_key", StoragePaths.COURSE_DIR);
                context.startActivity(intent);
            }
        }, 50);
    }

    @JavascriptInterface
    public String getUserData() {
        // Returns ApiClient's user info string to the page script as is.
        return ApiClient.getUserInfo();
    }

    @SuppressLint("StaticFieldLeak")
    @JavascriptInterface
    public void previewImage(String imageUrl, String name, int can, String collectionId) {
        // A cached bitmap is used at once; otherwise the image is downloaded in the background
        // behind a wait dialog.
        Bitmap cacheBitmap = CommonUtils.getCachedBitmap(imageUrl);
        Log.i("previewImage", "url = " + imageUrl + ",,name = " + name + ",,id:" + collectionId + cacheBitmap);
        if (cacheBitmap != null) {
            // The bitmap is handed to PreviewImageActivity through a static field rather than the
            // intent, and the remaining arguments go into previewArgs.
            PreviewImageActivity.pendingBitmap = cacheBitmap;
            this.previewArgs[0] = imageUrl;
            this.previewArgs[1] = name;
            this.previewArgs[2] = "" + can;
            this.previewArgs[3] = collectionId;
            openPreviewImage();
        } else {
            if (loadingDialog != null) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View loadingView = inflater.inflate(R.layout.loading_dialog, null);
            ThemedDialog waitDialog = new ThemedDialog(context, R.style.MyDialogStyle);
            CommonUtils.setupLoadingView(
                    (TextView) loadingView.findViewById(R.id.tipTextView), 8,
                    waitDialog, loadingView, false);
            waitDialog.setCanceledOnTouchOutside(false);
            loadingDialog = waitDialog;
            waitDialog.show();
            // The image is downloaded on a background thread, and onPostExecute returns to the UI
            // thread to close the dialog and open the preview or show a toast.
            new AsyncTask<Void, Void, Bitmap>() {
                public Bitmap doInBackground(Void... params) {
                    return CommonUtils.downloadBitmap(imageUrl);
                }

                public void onPostExecute(Bitmap result) {
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                        loadingDialog = null;
                    }
                    // A null result means the download failed, and the user gets the no-image
                    // toast instead of a preview.
                    if (result != null) {
                        PreviewImageActivity.pendingBitmap = result;
                        previewArgs[0] = imageUrl;
                        previewArgs[1] = name;
                        // The flag is stored as text, so can 1 becomes "1"; openPreviewImage
                        // compares it with "1" to decide whether downloads are allowed.
                        previewArgs[2] = CommonUtils.appendNumber(new StringBuilder(), can, "");
                        previewArgs[3] = collectionId;
                        openPreviewImage();
                        return;
                    }
                    CommonUtils.showToastRes(context, R.string.no_image_port, context);
                }
            }.execute(new Void[0]);
        }
    }

    /**
     * Reads every previewArgs slot, so previewArgs[2] must not be null; both previewImage paths
     * fill all four slots before calling this method.
     */
    public final void openPreviewImage() {
        Intent i = new Intent(context, PreviewImageActivity.class);
        i.putExtra("img_url_key", previewArgs[0]);
        i.putExtra("file_name_key", previewArgs[1]);
        // Only the text "1" enables download; for example "0" or "2" gives false.
        i.putExtra("can_download_key", previewArgs[2].equals("1"));
        i.putExtra("father_dir_key", previewArgs[3]);
        i.putExtra("download_root_dir_key", StoragePaths.COURSE_DIR);
        startActivity(i);
    }


    @Override
    public void onPageSelected(int position) {
        // Passes the player's page change to the page script; for example, position 2 runs
        // playListChange(2) in the page.
        webView.loadUrl("javascript:playListChange(" + position + ")");
    }

    @JavascriptInterface
    public void openWebview(String webPath){
        Intent intent = new Intent(context, PreviewFileWebActivity.class);
        intent.putExtra("web_url_key", webPath);
        intent.putExtra("download_root_dir_key", StoragePaths.COURSE_DIR);
        startActivity(intent);
    }

    @JavascriptInterface
    public void openShareSheet(String text, String url){
        // The QR image URL is HttpApi.requestUrl followed by the given relative url.
        String qrCodeImgUrl = CommonUtils.appendTo(new StringBuilder(), HttpApi.requestUrl, url);
        Log.i("打开分享弹窗", "qrLinkUrl:" + text + ",,qrCodeImgUrl:" + qrCodeImgUrl);
        // While a share dialog is showing, further calls are ignored, so repeated taps do not
        // stack dialogs.
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        shareDialog = new CourseShareDialog(context, text, qrCodeImgUrl);
        shareDialog.show();
        shareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Clearing the field on cancel lets the next call create a fresh dialog.
                shareDialog = null;
            }
        });
    }

    @JavascriptInterface
    public void playIndex(int index) {
        // Indexes outside the player's URL list are dropped; for example, with 3 entries only 0, 1
        // and 2 are sent.
        if (index >= 0 && index < videoView.urls.size()) {
            // Ask the player to switch to the requested playlist entry
            Message message = videoView.handler.obtainMessage();
            message.what = 1000;
            message.arg1 = index;
            videoView.handler.sendMessage(message);
        }
    }

    @JavascriptInterface
    public String getAppInfo() {
        // Returns the fixed JSON {"client":"0","version":"2.2.9"} to the page script.
        return "{\"client\":\"" + "0" + "\",\"version\":\"" + "2.2.9" + "\"}";
    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved before the prefix test, and
     * an unreadable path counts as outside.
     */
    private static boolean isInsideDir(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // A separator is appended so that a sibling such as "/data/courseX" does not match the
            // base "/data/course" as a plain string prefix would.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Cancels and forgets the shared wait dialog; with no dialog it does nothing, so it is safe to
     * call repeatedly.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}

/*
 * Shows a file either in a PDFView, when the type extra is "pdf", or in a WebView loaded from a
 * URL. All settings come from Intent extras. A PDF is fetched by a plain HTTP GET on a worker
 * thread, and the open stream is passed to ActivityHandler, which loads it into the PDFView on the
 * main thread. The page's JavaScript reaches this activity through the "jsCancelClick" bridge,
 * which can start downloads, close the screen, update the collection id or read user data. The
 * header buttons start a download under downloadRootDir, or send a collect or uncollect request
 * depending on whether collectionId is empty.
 */
package com.zenribex.padjiaoxue.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.ApiClient;
import app.web.callback.CollectionIdClearCallback;
import app.web.callback.CollectionIdUpdateCallback;
import lib.app.core.web.FileDownloadListener;
import app.util.CommonUtils;
import app.dialog2.ThemedDialog;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import net.melsatia.ResultListener;
import app.util.StoragePaths;
import b.i.a.a.g.d_2;
import lib.pdf.viewer.core.source.StreamDocumentSource;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.edu.classroom.medialibrary.view.MyWebView;
import com.github.barteksc.pdfviewer.PDFView;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class PreviewFileWebActivity extends BaseActivity implements View.OnClickListener {
    public static final int INITIAL_CODE = 0;
    /**
     * Used by both the download and the PDF load. dismissLoadingDialog cancels it and sets it to
     * null, so only one is tracked at a time.
     */
    public ThemedDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_file_web;
    }

    @Override
    public void initView() {

    }
    public ImageView collectIcon;
    public String webUrl;
    public String downloadUrl = "";
    public String fileType;
    public String fileName = "";
    public String fatherDir = "";
    /**
     * Stays at the cache directory unless onCreate receives a non-empty root-dir extra.
     */
    public String downloadRootDir = StoragePaths.CACHE_DIR;
    /**
     * Empty or null means "not collected". A non-empty value is the id sent when the collection is
     * cancelled, and updateCollectIcon picks the icon from it.
     */
    public String collectionId = "";
    public String fileId = "";

    public MyWebView webView;
    public PDFView  pdfView;
    public Context context;
    public ActivityHandler handler;
    /**
     * Set by the worker thread before it sends message 100, and read by ActivityHandler when it
     * handles that message.
     */
    public InputStream pdfStream;
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Created in onCreate, so the handler is bound to the main thread's Looper and
        // handleMessage runs on the UI thread.
        handler=new ActivityHandler(this);
        webView = findViewById(R.id.webView);
        pdfView = findViewById(R.id.pdfView);
        findViewById(R.id.return_btn).setOnClickListener(this);

        RelativeLayout info_head = findViewById(R.id.info_head);
        TextView info_name = findViewById(R.id.info_name);
        ImageView download = findViewById(R.id.download);
        download.setOnClickListener(this);
        collectIcon = findViewById(R.id.collect);
        collectIcon.setOnClickListener(this);
        webUrl = getIntent().getStringExtra("web_url_key");
        downloadUrl = getIntent().getStringExtra("download_url_key");
        fileType = getIntent().getStringExtra("file_type_key");
        fileName = getIntent().getStringExtra("file_name_key");
        Log.e("PreFile","loadUrl:"+webUrl+"=="+fileType+"="+fileName);
        fatherDir = getIntent().getStringExtra("father_dir_key");
        String rootDir = getIntent().getStringExtra("download_root_dir_key");
        if (!TextUtils.isEmpty(rootDir)) {
            downloadRootDir = rootDir;
        }
        collectionId = getIntent().getStringExtra("collection_id_key");
        fileId = getIntent().getStringExtra("file_id_key");

        boolean canDownload = getIntent().getBooleanExtra("can_download_key", false);
        boolean showCollection = getIntent().getBooleanExtra("is_show_collection_key", false);

        // Exposes this activity under the name "jsCancelClick". Only methods marked
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(this, "jsCancelClick");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // 支持缩放
        settings.setBuiltInZoomControls(true);
        webView.requestFocus();
        webView.setWebChromeClient(new WebChromeClient());
        // 隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);

        // 设置此属性，可任意比例缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        //其他细节操作
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        settings.setAllowFileAccess(false); //禁止访问文件
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Only the exact lowercase "pdf" goes to the PDF path. "PDF" or a null type opens in the
        // WebView.
        if ("pdf".equals(fileType)) {
            webView.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            info_head.setVisibility(View.VISIBLE);
            info_name.setText(fileName);
            if (canDownload) {
                download.setVisibility(View.VISIBLE);
            }
            if (showCollection) {
                collectIcon.setVisibility(View.VISIBLE);
            }
            // The collect icon is set only in the PDF branch; it is also the only branch that may
            // show the icon.
            updateCollectIcon();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Network work has to happen off the main thread. Note that the PDF is
                        // read from webUrl, not downloadUrl.
                        URL url =new URL(webUrl);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        //设置请求方式为GET请求
                        conn.setRequestMethod("GET");
                        conn.connect();
                        //获取网络的输入流
                        pdfStream = conn.getInputStream();
                        // If the URL is malformed or the connection fails, the exception is
                        // printed and no message is sent, so the PDFView stays empty.
                        if (pdfStream!= null) {
                            //获取消息
                            Message message = handler.obtainMessage();
                            //为消息设置标识
                            message.what = 100;
                            //发送消息
                            handler.sendMessage(message);
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        } else {
            webView.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(fileName)) {
                info_head.setVisibility(View.VISIBLE);
                info_name.setText(fileName);
            }
            webView.loadUrl(webUrl);
        }

        // This client is set after loadUrl is called. Returning true cancels navigation to any
        // host that differs from webUrl's host.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only the first page's host loads here, so other sites never reach the bridge.
                return !TextUtils.equals(request.getUrl().getHost(), Uri.parse(webUrl).getHost());
            }


        });

        // Replaces the plain WebChromeClient set earlier. Its progress override only calls the
        // superclass.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }



        });

        webView.setDownloadListener(new FileDownloadListener(this));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateCollectIcon() {
        if (TextUtils.isEmpty(collectionId)) {
            CommonUtils.setIconResource(context, R.mipmap.icon_info_collect, collectIcon);
        } else {
            CommonUtils.setIconResource(context, R.mipmap.icon_info_collected, collectIcon);
        }
    }


    @SuppressLint("StaticFieldLeak")
    @JavascriptInterface
    public void downloadFile(String downloadUrl, String fileName, String dir, int type) {
        switch (type) {
            case 0:
                break;

            case 1:
                startDownload(downloadUrl, fileName, dir);
                break;
        }
    }

    @JavascriptInterface
    public void cancelActivity() {
        finish();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;

            case R.id.download:
                startDownload(downloadUrl, fileName,  fatherDir);
                break;

                //点击收藏/取消收藏
            case R.id.collect:
                // An empty collectionId sends a collect request for fileId with collectType 3. The
                // result goes to CollectionIdUpdateCallback.
                if (TextUtils.isEmpty(collectionId)) {
                    // 收藏
                    String accessToken = UserBean.getInstance().getToken();
                    String userId = UserBean.getInstance().getUuid();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("collectId", fileId);
                    params.put("collectType", 3);
                    params.put("userId", userId);
                    JSONObject jsonObject = new JSONObject(params);
                    HttpApi.postJsonWithToken("/basic/eduCloudJyCollect/seminarCollectForMobile",
                            accessToken, jsonObject.toString(),
                            new StringCallback(context, new CollectionIdUpdateCallback(this)));
                } else {
                    // 取消收藏
                    String accessToken = UserBean.getInstance().getToken();
                    // Cancelling sends the current id in the query string with an empty body. The
                    // result goes to CollectionIdClearCallback.
                    HttpApi.postJsonWithToken("/basic/eduCloudJyCollect/cancelSeminarCollect?id=" + collectionId,
                            accessToken, "", new StringCallback(context, new CollectionIdClearCallback(this)));
                }
                break;
        }
    }

    @JavascriptInterface
    public void updateJYCollect(String collectionId) {
        // Stores the new id and broadcasts it for other screens. It does not call
        // updateCollectIcon, so the icon stays as it was unless something else refreshes it.
        this.collectionId = collectionId;
        Intent broadcastIntent = new Intent("ResearchRoomDetailActivity_update_file_action");
        broadcastIntent.putExtra("collection_id_key", this.collectionId);
        context.sendBroadcast(broadcastIntent);
        // 发送广播
    }

    /**
     * Writes downloadUrl to downloadRootDir, or to a subfolder of it. It returns quietly if any
     * path resolves outside the root or the file already exists; otherwise it shows a loading
     * dialog until a callback fires.
     */
    public final void startDownload(String downloadUrl, String fileName, String fatherDir) {
        File destDir = new File(downloadRootDir);
        if (!destDir.exists()) {
            // The root is created first so that the canonical path checks and the download have a
            // real directory to resolve against.
            destDir.mkdirs();
        }
        String destPath = downloadRootDir;
        if (!TextUtils.isEmpty(fatherDir)) {
            destPath = CommonUtils.join(destPath, fatherDir, "/");
        }
        String logMessage = CommonUtils.join(downloadUrl,",,",destPath);
        Log.e("zq下载地址：", logMessage);
        // 检查是否存在同名文件
        File targetFile = new File(CommonUtils.resolvePath(destPath, fileName));
        // The three checks cover the folder, the joined path and the resolved path. For example,
        // with root /cache and fatherDir "../etc", the canonical path /etc does not start with
        // "/cache/", so nothing is downloaded and no message is shown.
        if (!isInsideDir(destDir, new File(destPath))
                || !isInsideDir(destDir, new File(destPath, fileName))
                || !isInsideDir(destDir, targetFile)) {
            return;
        }
        // An existing file with the same name is kept, and no download or message follows.
        if (targetFile.exists()) {
            return;
        }

        // Closes any dialog still open before a new one replaces loadingDialog.
        dismissLoadingDialog();
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View mView = mLayoutInflater.inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
        ThemedDialog mDialog = new ThemedDialog(context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
        TextView tipTextView = mView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView);
        CommonUtils.setupDialogTip(tipTextView,
                View.GONE, mDialog, mView, false);
        mDialog.setCanceledOnTouchOutside(false);
        loadingDialog = mDialog;
        loadingDialog.show();
        // Both callbacks close the loading dialog before showing their toast. Progress updates are
        // ignored.
        HttpApi.downloadFile(context, downloadUrl, destPath, fileName, new ResultListener() {
            @Override
            public void onPrepare() {
                dismissLoadingDialog();
                CommonUtils.showToast(context, R.string.file_download_completed, context);
            }

            @Override
            public void onComplete(String successMessage) {
                dismissLoadingDialog();
                CommonUtils.showToast(context, R.string.download_file_failure, context);
            }

            @Override
            public void onProgress(Progress progress) {
            }
        });
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Adding the separator keeps "/cache2" from
     * counting as inside "/cache". A path equal to the base counts as inside, and an IOException
     * counts as outside.
     */
    private boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public String getUserData() {
        // Returns ApiClient.getCurrentUser() to the page's JavaScript.
        return ApiClient.getCurrentUser();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed and set to null here. ActivityHandler checks isDestroyed, so a
        // PDF message that arrives later is dropped.
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back goes through the WebView history first and closes the activity only when there is
        // nothing left to go back to, just as the return button does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The weak reference and the isDestroyed check make the handler skip messages for an activity
     * that is gone or destroyed.
     */
    public class ActivityHandler extends Handler {
        public WeakReference<PreviewFileWebActivity> activityRef = null;
        public ActivityHandler(PreviewFileWebActivity activity) {
            activityRef = new WeakReference<PreviewFileWebActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            PreviewFileWebActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            if (msg.what==100)
            {
                // The dialog and PDF setup use the outer activity's context, pdfView and pdfStream
                // fields, not the activity taken from the weak reference.
                LayoutInflater mLayoutInflater = LayoutInflater.from(context);
                View mView = mLayoutInflater.inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
                ThemedDialog mDialog = new ThemedDialog(context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
                TextView tipTextView = mView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView);
                CommonUtils.setupDialogTip(tipTextView,
                        View.GONE, mDialog, mView, false);
                mDialog.setCanceledOnTouchOutside(false);
                loadingDialog = mDialog;
                loadingDialog.show();
                // The stream from the worker thread is wrapped in a StreamDocumentSource and the
                // load starts on page 0, scrolling vertically. The loading dialog shown just above
                // is dismissed by the callback assigned to onLoadCompleteListener.
                PDFView.Configurator configurator = pdfView.new Configurator(new StreamDocumentSource(pdfStream), null);
                configurator.enableSwipe = true;
                configurator.swipeHorizontal = false;
                configurator.enableDoubletap = true;
                configurator.defaultPage = 0;
                configurator.annotationRendering = false;
                configurator.password = null;
                configurator.scrollHandle = null;
                configurator.onLoadCompleteListener = new d_2() {
                    @Override
                    public void a(int value) {
                        dismissLoadingDialog();
                    }
                };
                configurator.load();
            }
        }



    }

}

/*
 * Hosts a web page in a WebView and exposes this activity to the page's script as "jsCancelClick".
 * The page uses it to read student and user data, open a drawing board, start camera and file
 * pickers, preview images, PDFs and videos, download files and save images. Pickers are started
 * with request codes 2000, 2006, 2008 and 4000, and onActivityResult turns the chosen paths into
 * File lists. For three of those codes, compressAndSend posts a message tagged 1234 or 1664 to
 * messageHandler, which starts the upload on the main thread. A single loadingDialog field is
 * shared by every flow, and each one cancels it before showing its own.
 */
package com.zenribex.padjiaoxue.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.net.ApiClient;
import app.net.WindowResizeHelper;
import app.web.callback.FullscreenChromeClient;
import shared.pad.core.web.PublicWebViewClient;
import app.web.callback.UploadBellCallback;
import app.web.callback.TourClassUploadCallback;
import app.web.callback.UploadFileCallback;
import shared.pad.core.web.popup.DrawingBoardPopup;
import app.dialog2.ThemedDialog;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import net.melsatia.ResultListener;
import app.util.CommonUtils;
import app.util.StoragePaths;
import app.bus.MediaUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.CentralControlActivity;
import com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivity;
import com.zenribex.padjiaoxue.activity.PreviewVideoActivity;
import com.zenribex.padjiaoxue.activity.StudyFlatActivity;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.edu.classroom.medialibrary.camera.activity.CameraMediaActivity;
import com.edu.classroom.medialibrary.camera.view.DragScaleView;
import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;
import com.edu.classroom.medialibrary.view.MyWebView;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicWebActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Assigned in onCreate, then destroyed and set to null in onDestroy, so it must not be touched
     * after the activity is destroyed.
     */
    public MyWebView webView;
    public RelativeLayout rootLayout;
    public Context context;
    public View placeholderView;
    /**
     * onCreate overwrites this empty default with the "stu_data_key" extra, so it is null when the
     * intent carries no such extra; getXQStuList returns it unchanged.
     */
    public String stuData="";
    /**
     * Built once in onCreate; newPop swaps in a fresh instance, and openDrawingBoard always shows
     * whichever instance is current.
     */
    public DrawingBoardPopup drawingBoardPopup;
    public String chooseMediaName;
    /**
     * The one loading dialog currently on screen, or null; every flow cancels and nulls it before
     * creating a new one.
     */
    public ThemedDialog loadingDialog;
    public View previewPanel;
    public DragScaleView scaleImageView;
    public ImageView downloadButton;
    /**
     * Slots 0 to 3 hold the url, name, index as text and download URL of the image last shown in
     * previewPanel; the download button reads slots 0 and 1.
     */
    public String[] previewArgs = new String[4];

    public static final int DEFAULT_INT = 0;
    /**
     * Set from the page through setBackGesture; any value other than 1 or 3 makes the back key do
     * nothing once the WebView has no history left.
     */
    public int backType = 1;   //1为直接返回 3为交由web页面处理

    /**
     * Replaced in onCreate only when the intent supplies a non-empty "download_root_dir_key";
     * openWebview and playZhywRes pass it on to PreviewFileWebActivity.
     */
    public String downloadRootDir = StoragePaths.CACHE_DIR;
    /**
     * Never null after onCreate, because a missing or empty extra becomes "". The download button
     * uses it as the subfolder name, and the three-argument playZhywRes forwards it.
     */
    public String fatherDir = "";

    @SuppressLint("HandlerLeak")
    public android.os.Handler messageHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<File> mediaList;
            switch (msg.what) {
                // Tag 1234 comes from the selectFile (code 2000) and camera (code 4000) flows; the
                // files go out as multipart part "files" with form field fileType "7", and
                // UploadFileCallback handles the response.
                case 1234:
                    mediaList  = (List<File>) msg.getData().getSerializable("compress_files_key");
                    Log.e("", mediaList + ",,");
                    Map<String, String> matrix1 = new HashMap<>();
                    final String postUrl1 = "/edu/previewWorkUp/uploadInteractive";
                    matrix1.put("fileType", "7");
                    HttpApi.postMultipart(postUrl1, UserBean.getInstance().getToken(), matrix1, "files", mediaList, new StringCallback(context, new UploadFileCallback(PublicWebActivity.this)));

                    break;
                // Tag 1664 comes from chooseMedia (code 2008); the files are posted with no extra
                // form fields, and TourClassUploadCallback handles the reply.
                case 1664:
                    mediaList  = (List<File>) msg.getData().getSerializable("compress_files_key");
                    Map<String, String> matrix2 = new HashMap<>();
                    final String postUrl2 = "/basic/upload/files";
                    HttpApi.postMultipart(postUrl2, UserBean.getInstance().getToken(), matrix2, "files", mediaList, new StringCallback(context, new TourClassUploadCallback(PublicWebActivity.this)));
                    break;
                // Any other message tag is ignored.
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        stuData=getIntent().getStringExtra("stu_data_key");
        Log.i("lhPublicWebGetData",stuData+"");
        scaleImageView = (DragScaleView) findViewById(R.id.scaleImageView);
        webView= (MyWebView) findViewById(R.id.web_view);
        placeholderView=findViewById(R.id.placeholder_view);
        rootLayout= (RelativeLayout) findViewById(R.id.rootLayout);

        previewPanel = findViewById(R.id.previewPanel);
        downloadButton = previewPanel.findViewById(R.id.downloadButton);
        downloadButton.setOnClickListener(this);
        previewPanel.findViewById(R.id.closeButton).setOnClickListener(this);

        // May be null when the extra is absent; it is passed to loadUrl as is.
        String url=getIntent().getStringExtra("web_url_key");
        fatherDir = getIntent().getStringExtra("father_dir_key");
        if (TextUtils.isEmpty(fatherDir)) {
            fatherDir = "";
        }
        String download_root_dir = getIntent().getStringExtra("download_root_dir_key");
        // Only a non-empty extra overrides the StoragePaths.CACHE_DIR default.
        if (!TextUtils.isEmpty(download_root_dir)) {
            downloadRootDir = download_root_dir;
        }

        Log.i("loadUrl",""+url+",,,:" + downloadRootDir);

        // Every @JavascriptInterface method of this activity becomes callable from page script as
        // jsCancelClick.methodName(...); it is registered before loadUrl so the first page already
        // sees it.
        webView.addJavascriptInterface(PublicWebActivity.this, "jsCancelClick"); // java和js交互
        webView.loadUrl(url);
        webView.setWebViewClient(new PublicWebViewClient(this));
        webView.setWebChromeClient(new FullscreenChromeClient(this));
        // This instance serves openDrawingBoard until the page calls newPop.
        drawingBoardPopup=new DrawingBoardPopup(context,"fdas");
        new WindowResizeHelper(this);
    }

    @JavascriptInterface
    public String getUserData() {
       // Returns the user data string from ApiClient to the page unchanged.
       return ApiClient.getUserData();
    }

    @JavascriptInterface
    public String getXQStuList(){
        Log.i("",""+stuData);
        return stuData;
    }

    /**
     * 打开画板
     * */
    @JavascriptInterface
    public void openDrawingBoard(){
        Log.i("","openDrawingBoard");
        // Prevents a second showAtLocation on a popup that is already showing.
        if(drawingBoardPopup.isShowing()){
            return;
        }
        drawingBoardPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);

    }
    @JavascriptInterface
    public void newPop(){
        // Discards the reference to the current popup and builds a new one with an empty string
        // argument; the next openDrawingBoard shows the new one.
        drawingBoardPopup = new DrawingBoardPopup(context,"");
    }

    /**
     * 打开控制设备
     * */
    @JavascriptInterface
    public void openControl(int type){
        /*控制设备类型 1是大屏类型 2是平板类型*/
        if(type==1){

            // Large-screen control is started with an explicit Intent rather than openActivity so
            // it can carry the extra equipmentType = 1.
            Intent intent= new Intent(context, InteractiveLargeScreenActivity.class);
            intent.putExtra("equipmentType", 1);
            startActivity(intent);

        }else if(type==2){
            openActivity(StudyFlatActivity.class);

        }else{
            openActivity(CentralControlActivity.class);//其他类型(如课件展示)进中控入口
        }
    }

    /**
     * 打开相机
     * */
    @JavascriptInterface
    public void openCamera(int canSelectNum, long sizeLimitLong){
        // Without CAMERA permission, this call only requests it (request code 136) and returns;
        // the camera opens only on a later call made after the grant.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[] {Manifest.permission.CAMERA}, 136);
        } else {
            Log.i("","openCamera"+canSelectNum);
            // Results return under request code 4000 and are uploaded only when the result code is
            // 1001; the page's count and size limits travel as already_select_num and
            // already_select_size.
            Intent intent = new Intent(this, CameraMediaActivity.class);
            intent.putExtra("take_type_key", 0);
            intent.putExtra("is_show_list_key",true);
            intent.putExtra("already_select_num",canSelectNum);
            intent.putExtra("already_select_size",sizeLimitLong);
            startActivityForResult(intent, 4000);
        }
    }

    @JavascriptInterface
    public void chooseMedia(long sizeLimitLong, int chooseDataNum, int[] chooseType, String mediaName){
        Log.e(tag, "SIZE ==" + sizeLimitLong + "==" + "num==" + chooseDataNum + "==name==" + mediaName);
        this.chooseMediaName = mediaName;
        // The page's int[] is boxed into an ArrayList<Integer> because putIntegerArrayListExtra
        // accepts only that type.
        ArrayList<Integer> chooseTypeList = new ArrayList<>();
        for (int item : chooseType) {
            chooseTypeList.add(item);
        }
        // The picker is capped at 5 files in total; its result comes back under code 2008 and is
        // uploaded with tag 1664.
        Intent intent = new Intent(this, FileSelectActivity.class);
        intent.putExtra("show_camera_key", true);
        intent.putExtra("can_select_num", chooseDataNum);
        intent.putExtra("all_select_num", 5);
        intent.putExtra("one_file_max_size", sizeLimitLong);
        intent.putExtra("screen_type_key", 1);
        intent.putIntegerArrayListExtra("screen_type_list_key", chooseTypeList);
        startActivityForResult(intent, 2008);
    }

    @JavascriptInterface
    public void cancelActivity(){
        // Result code 110 lets the starting activity tell that the page closed this screen itself.
        setResult(110);
        finish();

    }

    /**
     * @param iconName 文件名字带扩展名
     * */
    @JavascriptInterface
    @SuppressLint("StaticFieldLeak")
    public void downloadFile(String fileId, String iconName, String fileName, int fileType) {
        // Only fileType 1 is handled, with fileId used as the download URL; any other type returns
        // without any effect or message.
        if (fileType == 1) {
            downloadToDir(fileId, iconName, fileName);
        }
    }

    /**
     * Downloads url into downloadRootDir, or into a fileName subfolder of it, saving the file as
     * iconName. It shows a loading dialog while the download runs.
     */
    public final void downloadToDir(final String url, final String iconName, final String fileName) {
        // The root directory is created on demand so the download has a destination.
        File safeReportDir = new File(downloadRootDir);
        if (!safeReportDir.exists()) {
            safeReportDir.mkdirs();
        }
        String realPath = downloadRootDir;
        // Paths are joined by plain concatenation: root "/r/", fileName "math" and iconName
        // "a.png" give realPath "/r/math/" and file "/r/math/a.png".
        if (!TextUtils.isEmpty(fileName)) {
            realPath = realPath + fileName + "/";
        }
        Log.e("", url + ",," + realPath);
        File imageFile = new File(realPath + iconName);
        // A name that resolves outside the root, such as iconName "../a.png", makes the method
        // return without downloading and without telling the user.
        if (!isInsideDir(downloadRootDir, imageFile)) {
            return;
        }
        // An existing file is not downloaded again, and no toast or dialog is shown.
        if (imageFile.exists()){
            return;
        }
        // Any earlier loading dialog is closed before this one replaces it in loadingDialog.
        dismissLoadingDialog();
        View dialogView = LayoutInflater.from(context).inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
        TextView msgTextView = dialogView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView);
        ThemedDialog dialog = new ThemedDialog(context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
        msgTextView.setVisibility(View.GONE);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        dialog.show();

        // Each of the two callbacks below closes the loading dialog before showing its toast;
        // onProgress ignores progress updates.
        HttpApi.downloadFile(this.context, url, realPath, iconName, new ResultListener() {
            @Override
            public void onPrepare() {
                dismissLoadingDialog();
                Toast.makeText(context, context.getResources().getString(R.string.download_succeed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onComplete(String savedPath) {
                dismissLoadingDialog();
                Toast.makeText(context, context.getResources().getString(R.string.download_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 选择文件接口
     * */
    @JavascriptInterface
    public void selectFile(int type, long sizeLimitLong, int[] fileTypeList){
        // Logs fileTypeList.length, so the page must pass an array here.
        Log.i("","selectFile："+type+",,size:"+sizeLimitLong+fileTypeList.length);
        ArrayList<Integer> chooseTypeList = new ArrayList<>();
        for (int item : fileTypeList) {
            chooseTypeList.add(item);
        }
        Intent intent = new Intent(this, FileSelectActivity.class);
        intent.putExtra("show_camera_key", true);
        // The selectable count is 10 minus type; for example, type 3 lets the picker allow 7
        // files. Results return under code 2000 and are uploaded with tag 1234.
        intent.putExtra("can_select_num", (10-type));
        intent.putExtra("already_select_size", sizeLimitLong);
        intent.putExtra("screen_type_key", 0);
        intent.putIntegerArrayListExtra("screen_type_list_key", chooseTypeList);
        startActivityForResult(intent, 2000);

    }


    /**
     * 选择文件接口
     * */
    @JavascriptInterface
    public void JowFile(int canSelectNum, long sizeLimitLong, int tyoe){
        // canSelectNum is only logged. tyoe 0 selects screen type 1 and any other value selects
        // 4096, with the camera entry hidden.
        Log.i("","selectFile："+canSelectNum+",,size:"+sizeLimitLong+"=="+tyoe);

        Intent intent = new Intent(this, FileSelectActivity.class);
        intent.putExtra("screen_type_key", tyoe == 0 ? 1 : 4096);
        intent.putExtra("show_camera_key", false);
        intent.putExtra("one_file_max_size", sizeLimitLong);
        // Results under code 2006 are uploaded directly from onActivityResult, without
        // compressAndSend.
        startActivityForResult(intent, 2006);

    }

    /**
     * Turns picked paths into Files on a worker thread, then sends them to messageHandler under
     * the given tag, which chooses the upload endpoint.
     */
    public final void compressAndSend(final List<String> pic_data,final int tag) {
        Dialog dialog = loadingDialog;
        // Runs even for an empty list, so any earlier loading dialog is always closed.
        if (dialog != null) {
            dialog.cancel();
            loadingDialog = null;
        }
        // An empty list uploads nothing and leaves no dialog on screen.
        if (pic_data.size() > 0) {
            View dialogView = LayoutInflater.from(context).inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
            TextView msgTextView = dialogView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView);
            ThemedDialog dialog1 = new ThemedDialog(context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
            msgTextView.setVisibility(View.GONE);
            dialog1.setContentView(dialogView);
            dialog1.setCancelable(false);
            dialog1.setCanceledOnTouchOutside(false);
            loadingDialog = dialog1;
            dialog1.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<File> mediaList = new ArrayList<>();
                    // Each path becomes a File whether or not it exists; the list is not filtered
                    // here.
                    for (String item : pic_data) {
                        File file = new File(item);
                        if (MediaUtils.isImageFile(file)) {
                            file = new File(item);
                        }
                        mediaList.add(file);
                    }
                    Message message = new Message();
                    Bundle data = new Bundle();
                    // The list is an ArrayList, which implements Serializable, so this cast and
                    // the Bundle round trip succeed.
                    data.putSerializable("compress_files_key", (Serializable) mediaList);
                    message.setData(data);
                    message.what = tag;
                    // Sending the message moves the upload call back to the main thread that owns
                    // messageHandler.
                    messageHandler.sendMessage(message);
                }
            }).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is ignored for every request code, even when the picker reported success.
        if (data != null) {
            if (requestCode == 2000) {
                // 2001 is the success code FileSelectActivity returns for all three picker
                // requests.
                if (resultCode == 2001) {
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_path_list_key");
                    Log.e("", "" + pathList);
                    compressAndSend(pathList, 1234);
                }
            } else if (requestCode == 2006) {
                if (resultCode == 2001) {
                    List<String> pathList = data.getStringArrayListExtra("select_path_list_key");
                    Log.e("", "" + pathList);
                    List<File> fileList = new ArrayList<>();
                    // Paths whose files no longer exist are dropped before upload.
                    for (int i = 0; i < pathList.size(); i++) {
                        File file = new File(pathList.get(i));
                        if (file.exists()) {
                            fileList.add(file);
                        }
                    }
                    Log.e("", fileList + ",,");
                    // Uploads the files as multipart part "file" with an empty form map;
                    // UploadBellCallback handles the reply.
                    HttpApi.postMultipart("/edu/v2/controlEquipment/screen/control/uploadFile",
                            UserBean.getInstance().getToken(), new HashMap<>(), "file", fileList,
                            new StringCallback(context, new UploadBellCallback(this)));
                }
            } else if (requestCode == 2008) {
                if (resultCode == 2001) {
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_path_list_key");
                    Log.e("", "" + pathList);
                    compressAndSend(pathList, 1664);
                }
            } else if (requestCode == 4000) {
                data.getBooleanExtra("is_new_add_key", false);
                ArrayList<String> pathList = data.getStringArrayListExtra("select_path_list_key");
                // The camera screen reports success with 1001, unlike the picker's 2001.
                if (resultCode == 1001) {
                    Log.e("", "" + pathList);
                    compressAndSend(pathList, 1234);
                }
            }
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // Closing only hides the panel; the bitmap and previewArgs keep their values.
            case R.id.closeButton:
                previewPanel.setVisibility(View.GONE);
                break;
            case R.id.downloadButton:
                // Saves the previewed image into the fatherDir subfolder, using previewArgs[0] as
                // the URL and previewArgs[1] as the file name.
                downloadToDir(previewArgs[0], previewArgs[1], fatherDir);
                break;
        }
    }

    @JavascriptInterface
    public void openWebview(String url){
        Log.i("", "" + url);
        // Opens the URL in the preview screen and passes only the download root, with no download
        // flags.
        Intent intent = new Intent(context, PreviewFileWebActivity.class);
        intent.putExtra("web_url_key", url);
        intent.putExtra("download_root_dir_key", downloadRootDir);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_web;
    }
    //Js交互 前一个是文件名，后面是文件地址
    @JavascriptInterface
    public void playZhywRes(String name, String url) {
        Log.i("playZhywRes", name + ",,," + url);
        // This two-argument form always passes the download root but never enables downloading.
        Intent intent = new Intent(context, PreviewFileWebActivity.class);
        intent.putExtra("web_url_key", url);
        intent.putExtra("file_name_key", name);
        intent.putExtra("download_root_dir_key", downloadRootDir);
        startActivity(intent);
    }

    //Js交互 前一个是文件名，后面是文件地址
    @JavascriptInterface
    public void playZhywRes(String name, String url, String downloaUrl) {
        Log.i("playZhywRes", name + ",,," + url + ",,down:" + downloaUrl);
        Intent intent = new Intent(context, PreviewFileWebActivity.class);
        intent.putExtra("web_url_key", url);
        intent.putExtra("file_name_key", name);
        // Download extras, including the root directory, are added only when downloaUrl is
        // non-empty; with null or "" the preview opens without download support.
        if (!TextUtils.isEmpty(downloaUrl)) {
            intent.putExtra("can_download_key", true);
            intent.putExtra("download_url_key", downloaUrl);
            intent.putExtra("father_dir_key", fatherDir);
            intent.putExtra("download_root_dir_key", downloadRootDir);
        }
        startActivity(intent);
    }


    /**
     * 设置手势返回动作
     * */
    @JavascriptInterface
    public void setBackGesture(int type) {
        // Stored without validation; onKeyUp acts only on values 1 and 3.
        backType=type;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled in order: an open image preview is closed first, then the
        // WebView goes back in its history, and only with no history left does backType decide.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("","canBack:"+webView.canGoBack()+",,backType:"+backType);
            if (previewPanel.getVisibility() == View.VISIBLE) {
                previewPanel.setVisibility(View.GONE);
            } else {
                if(webView.canGoBack()){
                    webView.goBack();   //后退
                }else {
                    if(backType==1){
                        finish();
                    }else if(backType==3){
                        // Calls the page's own backOrClose function, which decides whether to
                        // navigate or to call cancelActivity.
                        webView.loadUrl("javascript:backOrClose()");
                    }
                }
            }

            // The back key is consumed in every branch, so the default back action never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown, then the field is cleared.
        webView.destroy();
        webView=null;
    }


    @SuppressLint("StaticFieldLeak")
    @JavascriptInterface
    public void previewImage(final String url, final String name, final int index, final String downloadUrl) {
        Log.i("previewImage", "url = " + url + ",,name = " + name + "" + downloadUrl);
       // A cached bitmap skips the download and the loading dialog entirely.
       final Bitmap bitmap=CommonUtils.getCachedBitmap(url);
        if(bitmap!=null){
            // JavaScript interface calls arrive on a WebView background thread, so the view
            // updates are posted to the main thread, here after 100 ms.
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    previewArgs[0] = url;
                    previewArgs[1] = name;
                    previewArgs[2] = index + "";
                    previewArgs[3] = downloadUrl;
                    // Index 0 hides the download button; any other index, such as 2, shows it.
                    downloadButton.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
                    scaleImageView.setImageBitmap(bitmap);
                    previewPanel.setVisibility(View.VISIBLE);
                }
            },100);

            return;
        }
        // Any earlier dialog is cancelled before the loading dialog for this download is shown.
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.cancel();
            loadingDialog = null;
        }
        View dialogView = LayoutInflater.from(context).inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
        TextView msgTextView = dialogView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView);
        ThemedDialog dialog1 = new ThemedDialog(context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
        msgTextView.setVisibility(View.GONE);
        dialog1.setContentView(dialogView);
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        loadingDialog = dialog1;
        dialog1.show();
        // The bitmap is fetched in doInBackground, and the panel is filled in onPostExecute.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return CommonUtils.downloadBitmap(url);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                Dialog dialog = loadingDialog;
                if (dialog != null) {
                    dialog.cancel();
                    loadingDialog = null;
                }
                // A null result means the download failed; the panel stays hidden and a failure
                // toast is shown instead.
                if (result != null) {
                    previewArgs[0] = url;
                    previewArgs[1] = name;
                    previewArgs[2] = index + "";
                    previewArgs[3] = downloadUrl;
                    downloadButton.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
                    scaleImageView.setImageBitmap(result);
                    previewPanel.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.get_resource_failure), Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    @JavascriptInterface
    public void saveImageToPhotosAlbum(String content, String imgName) {
        Log.e(tag, "PATH == " + content);

        File imgFile = new File(StoragePaths.IMAGE_DIR);
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }
        // Rejects names that resolve outside IMAGE_DIR, such as "../a.png", before anything is
        // written.
        if (!isInsideDir(StoragePaths.IMAGE_DIR, new File(StoragePaths.IMAGE_DIR + imgName))) {
            CommonUtils.showToast(context, R.string.save_failure);
            return;
        }
        // content is treated as a data URL, and only the text after the first comma is
        // Base64-decoded; "data:image/png;base64,QUJD" yields "QUJD".
        String result = content.split(",")[1];
        byte[] decode = Base64.decode(result, Base64.DEFAULT);
        try {
            FileOutputStream fos = new FileOutputStream(StoragePaths.IMAGE_DIR + imgName);
            fos.write(decode);
            fos.close();
            File localFile = new File(StoragePaths.IMAGE_DIR+imgName);
            // The media scanner broadcast makes the saved file appear in the device gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri localUri = Uri.fromFile(localFile);
            intent.setData(localUri);
            sendBroadcast(intent);
            CommonUtils.showToast(context, R.string.save_succeed);
        } catch (FileNotFoundException e) {
            CommonUtils.showToast(context, R.string.save_failure);
            e.printStackTrace();
        } catch (IOException e) {
            CommonUtils.showToast(context, R.string.save_failure);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void previewPdf(String url, String name, int canDownload, String downloadUrl, String fatherDir) {
        Log.i("jspreviewPdf", "url:" + url + ",,name:" + name + ",,downlodUrl:" + downloadUrl);
        // The launch is deferred by 50 ms on a new Handler instead of running inside the bridge
        // call.
        int delay = 50;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isDownload = true;
                // Only canDownload == 1 enables downloading; 0, 2 or any other value disables it.
                if (canDownload != 1) {
                    isDownload = false;
                }
                Intent intent = new Intent(context, PreviewFileWebActivity.class);
                intent.putExtra("web_url_key", url);
                intent.putExtra("file_name_key", name);
                intent.putExtra("file_type_key", "pdf");
                intent.putExtra("can_download_key", isDownload);
                intent.putExtra("download_url_key", downloadUrl);
                // The fatherDir parameter is forwarded here, not the field of the same name, and
                // downloads go under StoragePaths.COURSE_DIR.
                intent.putExtra("father_dir_key", fatherDir);
                intent.putExtra("download_root_dir_key", StoragePaths.COURSE_DIR);
                startActivity(intent);
            }
        }, delay);
    }

    @JavascriptInterface
    public void previewVideo(final String url, final String name, final int canDownload, final String fatherDir) {
        Log.i("jspreviewVideo", "url:" + url + ",,name:" + name + ",,can:" + canDownload);
        int delay = 50;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isDownload = true;
                if (canDownload != 1) {
                    isDownload = false;
                }
                Intent intent = new Intent(context, PreviewVideoActivity.class);
                // The player takes lists, so the single URL and title are each wrapped in a
                // one-element list.
                ArrayList<String> videoList = new ArrayList<>();
                videoList.add(url);
                ArrayList<String> nameList = new ArrayList<>();
                nameList.add(name);
                intent.putExtra("playlist", videoList);
                intent.putExtra("titlelist", nameList);
                intent.putExtra("isNeedDownload", isDownload);
                intent.putExtra("father_dir_key", fatherDir);
                intent.putExtra("download_root_dir_key", StoragePaths.COURSE_DIR);
                context.startActivity(intent);
            }
        }, delay);
    }

    private static boolean isInsideDir(String baseDir, File file) {
        try {
            // Canonical paths resolve "." and ".." (and symbolic links), so "/img/../etc/x" is
            // compared as "/etc/x".
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            // Adding a trailing separator stops a sibling like "/img2/x" from matching base
            // "/img". A path equal to the base is accepted, and an IOException counts as outside.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void dismissLoadingDialog() {
        // Safe to call when no dialog is showing; it cancels the dialog and clears the shared
        // field.
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.cancel();
            loadingDialog = null;
        }
    }

}

/*
 * Shows one discussion's detail screen. onCreate reads the discussion name, id, collection id and
 * the download and collect flags from the launching Intent, wires the buttons and the embedded web
 * view, posts a view-count increment and then requests the discussion record. Callback objects
 * given this activity handle each server reply. The public lists documentFiles, imageFiles and
 * videoFiles are the state the screen shares: the image grid adapter is built over imageFiles, and
 * the download dialog is handed all three. openPreview routes a file by its extension to an image,
 * video, document or audio preview, and page script calls back through the JavaScript-exposed
 * methods to read user data, launch another installed app or show the latest chat message.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ResourceFileAdapter;
import app.bus.MediaUtils;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.dialog.DownloadSelectDialog;
import app.dialog2.ConfirmDialog;
import app.dialog2.ThemedDialog;
import app.listeners.DiscussViewCountCallback;
import app.listeners.DiscussDetailLoadCallback;
import app.listeners.DiscussUpdateCallback;
import app.listeners.DiscussClearCallback;
import app.listeners.ImageLoadTask;
import app.net.ApiClient;
import app.net.WindowResizeHelper;
import app.transfer.listener.SoftKeyboardScrollListener;
import app.util.CommonUtils;
import app.util.StoragePaths;

import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ResourceFileListBean;
import com.zenribex.padjiaoxue.webview.PreviewFileWebActivity;
import com.edu.classroom.edulibrary.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.edu.classroom.medialibrary.view.MyWebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussDetailActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * discussName is the header title, and it is also the parent folder name passed to every
     * preview screen and to the download dialog.
     */
    public String discussName = "";
    public String discussId = "";
    /**
     * Empty means the discussion is not in the user's collection, so a click adds it. A non-empty
     * value is the record id sent to cancel the collection, and it also selects the checked icon
     * in updateCollectIcon.
     */
    public String collectionId = "";

    public TextView nameView, timeView, countView;
    public RelativeLayout commentLayout;
    public RecyclerView imageList, videoList, documentList;
    public TextView titleView, contentView, authorView;
    public LinearLayout bottomBar, toolBar;
    public TextView messageTimeView, messageNameView, messageTextView;
    public RelativeLayout inputLayout, messageLayout;
    public MyWebView webView;
    public final static int DEFAULT_ZERO = 0;
    /**
     * Built in onCreate over the imageFiles list object itself, so the grid shows whatever that
     * list holds once the adapter is notified.
     */
    public ResourceFileAdapter discussAdapter;
    public SoftKeyboardScrollListener layoutListener;
    public ImageView collectIcon;
    /**
     * Created by launchApp the first time no app can be started, then reused, so the not-found tip
     * is built at most once per activity.
     */
    public ConfirmDialog tipDialog;

    /**
     * Both flags come from the launch Intent and default to false. canDownload is also forwarded
     * to every preview screen so that screen can offer or hide downloading.
     */
    public boolean canDownload = false;
    public boolean canCollect = false;
    /**
     * Static entry point that takes the activity explicitly. fileName picks the branch by
     * extension, tested in the order image, video, document, audio, and a name matching none of
     * them does nothing. url is the address to view, realName is the displayed title, and
     * downloadUrl is read only by the document branch.
     */
    public static void openPreview(DiscussDetailActivity activity, String fileName,
                                    String url, String realName, String downloadUrl) {
        if(MediaUtils.isImageExtension(fileName)) {
            Log.i("previewImage", "url = " + url + ",,name = " + realName);
            // A cached bitmap lets the image open at once. It is parked in PreviewImageActivity's
            // static pendingBitmap, and all three previewParams slots are set before
            // openImagePreview reads them.
            Bitmap bm = CommonUtils.getCachedBitmap(url);
            if (bm != null) {
                PreviewImageActivity.pendingBitmap = bm;
                activity.previewParams[0] = url;
                activity.previewParams[1] = realName;
                activity.previewParams[2] = activity.discussName;
                activity.openImagePreview();
            } else {
                // Any earlier loading dialog is cancelled and dropped first, so loadingDialog
                // tracks at most one spinner at a time.
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.cancel();
                    activity.loadingDialog = null;
                }
                @SuppressLint("InflateParams")
                View loadView = LayoutInflater.from(activity.context)
                        .inflate(R.layout.loading_dialog, null);
                ThemedDialog dialog = new ThemedDialog(activity.context, R.style.MyDialogStyle);
                TextView loadTextView = loadView.findViewById(R.id.tipTextView);
                CommonUtils.initDialogView(loadTextView, View.GONE, dialog, loadView, false);
                dialog.setCanceledOnTouchOutside(false);
                activity.loadingDialog = dialog;
                dialog.show();
                // With no cached bitmap the image is fetched by ImageLoadTask, which receives the
                // activity, url and name. The spinner stays referenced in loadingDialog so it can
                // be cancelled later, including by the next call to this method.
                new ImageLoadTask(activity, url, realName).execute();
            }
        } else if(MediaUtils.isVideoExtension(fileName)) {
            Intent intent = new Intent(activity.context, PreviewVideoActivity.class);
            // The video screen takes lists, so the single url and title are wrapped in one-element
            // lists whose indexes match.
            ArrayList<String> playtList = new ArrayList<>();
            playtList.add(url);
            ArrayList<String> titleList = new ArrayList<>();
            titleList.add(realName);
            intent.putExtra("playlist", playtList);
            intent.putExtra("titlelist", titleList);
            intent.putExtra("isNeedDownload", activity.canDownload);
            intent.putExtra("father_dir_key", activity.discussName);
            intent.putExtra("download_root_dir_key", StoragePaths.DISCUSSION_DIR);
            activity.startActivity(intent);
        } else if(MediaUtils.isDocumentExtension(fileName)) {
            Intent intent = new Intent(activity.context, PreviewFileWebActivity.class);
            intent.putExtra("web_url_key", url);
            intent.putExtra("file_name_key", realName);
            // The document branch always tags the file as pdf, whatever extension matched.
            intent.putExtra("file_type_key", "pdf");
            intent.putExtra("can_download_key", activity.canDownload);
            intent.putExtra("download_url_key", downloadUrl);
            intent.putExtra("father_dir_key", activity.discussName);
            intent.putExtra("download_root_dir_key", StoragePaths.DISCUSSION_DIR);
            activity.startActivity(intent);
        } else if(MediaUtils.isAudioExtension(fileName)) {
            // The audio player is a web route that carries its inputs as path segments. The url is
            // form-encoded so its own slashes cannot split the route, the two names are
            // Uri-encoded, and download permission becomes the last segment: with canDownload true
            // the route ends in /1, otherwise in /0.
            int downloadFlag = activity.canDownload ? 1 : 0;
            url = URLEncoder.encode(url);
            String webUrl = HttpApi.wxteacherUrl + "/#/audioplayer/" + url
                    + "/" + Uri.encode(realName) +"/" + Uri.encode(activity.discussName)
                    + "/" + downloadFlag;
            Log.i("previewMp3", webUrl);
            // Unlike the document branch, only the page address and the download root are passed
            // to the web activity here.
            Intent intent = new Intent(activity.context, PreviewFileWebActivity.class);
            intent.putExtra("web_url_key", webUrl);
            intent.putExtra("download_root_dir_key", StoragePaths.DISCUSSION_DIR);
            activity.startActivity(intent);
        }
    }

    /**
     * Left empty; all view setup runs in onCreate instead, after super.onCreate returns.
     */
    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.transfer_activity_discuss_detail;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing string extra leaves the field null instead of its empty default.
        discussName = getIntent().getStringExtra("discuss_name_key");
        discussId = getIntent().getStringExtra("discuss_id_key");
        collectionId = getIntent().getStringExtra("collection_id_key");
        canDownload = getIntent().getBooleanExtra("discuss_can_download", false);
        canCollect = getIntent().getBooleanExtra("discuss_can_collect", false);

        //使软键盘挤压布局，并默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        TextView tv = findViewById(R.id.nameText);
        tv.setText(discussName);
        findViewById(R.id.backButton).setOnClickListener(this);

        ImageView downIcon = findViewById(R.id.downloadIcon);
        collectIcon = findViewById(R.id.collectionIcon);
        nameView = findViewById(R.id.discuss_detail_nick_name);
        timeView = findViewById(R.id.discuss_detail_period);
        countView = findViewById(R.id.discuss_detail_browse_num);
        commentLayout = findViewById(R.id.discuss_detail_action);
        toolBar = findViewById(R.id.discuss_detail_title_bar);
        contentView = findViewById(R.id.discuss_detail_content);
        inputLayout = findViewById(R.id.input_layout_container);
        bottomBar = findViewById(R.id.input_bottom_container);
        titleView = findViewById(R.id.discuss_detail_title);
        documentList = findViewById(R.id.discuss_view_file_list);
        imageList = findViewById(R.id.discuss_image_list);
        authorView = findViewById(R.id.discuss_detail_author);
        videoList = findViewById(R.id.discuss_video_list);
        messageLayout = findViewById(R.id.send_message_layout_container);
        messageTimeView = findViewById(R.id.message_period);
        messageNameView = findViewById(R.id.message_name);
        messageTextView = findViewById(R.id.message_text);
        webView = findViewById(R.id.im_web_view);
        // Page script sees this activity under the name jsCancelClick. Only its
        // @JavascriptInterface methods (getUserData, launchApp and setIMMessage) are callable from
        // the page.
        webView.addJavascriptInterface(this, "jsCancelClick");

        // Created only for the effect of its constructor on this activity; no reference is kept.
        new WindowResizeHelper(this);

        // Runs on every global layout pass of the web view, such as the resize caused by the
        // keyboard; onDestroy removes it again.
        layoutListener = new SoftKeyboardScrollListener(this, webView, webView);
        webView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        downIcon.setOnClickListener(this);
        findViewById(R.id.sendButton).setOnClickListener(this);
        findViewById(R.id.reportImage).setOnClickListener(this);
        findViewById(R.id.leaveMessage).setOnClickListener(this);
        collectIcon.setOnClickListener(this);

        // Four-column grid over imageFiles; any later change to that list appears only after the
        // adapter is notified.
        discussAdapter = new ResourceFileAdapter(context, imageFiles);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        imageList.setLayoutManager(gridLayoutManager);
        imageList.setAdapter(discussAdapter);

        // Each icon is shown only when the launching screen allowed it; otherwise it keeps the
        // visibility set in the layout.
        if (canDownload) {
            downIcon.setVisibility(View.VISIBLE);
        }
        if (canCollect) {
            collectIcon.setVisibility(View.VISIBLE);
        }

        // Every opening of the screen posts one view-count increment for discussId with an empty
        // body, and DiscussViewCountCallback handles the reply.
        String token = UserBean.getInstance().getToken();
        String url = "/basic/eduCloudJyDiscuss/addLookNum?discussId=" + discussId;
        HttpApi.postJsonWithToken(url, token, "",
                new StringCallback(context, new DiscussViewCountCallback(this)));

        // The icon state comes from the collectionId passed in, before the detail request starts.
        updateCollectIcon();
        loadData();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.downloadIcon:
                // When all three lists are empty, a toast is shown and no dialog opens.
                if (documentFiles.size() == 0 && imageFiles.size() == 0 && videoFiles.size() == 0) {
                    CommonUtils.showToast(context, R.string.file_resource_empty, context);
                    return;
                }
                // The dialog is shown first and then filled. Each section's title and list become
                // visible, and its adapter gets the list, only when that list is non-empty, in the
                // order documents, images, videos.
                DownloadSelectDialog downloadSelectDialog = new DownloadSelectDialog(context, 0);
                downloadSelectDialog.show();
                downloadSelectDialog.folderName = discussName;
                downloadSelectDialog.resourceList1 = documentFiles;
                downloadSelectDialog.resourceList2 = imageFiles;
                downloadSelectDialog.resourceList3 = videoFiles;
                if (documentFiles.size() > 0) {
                    downloadSelectDialog.resourceTitleView.setVisibility(View.VISIBLE);
                    downloadSelectDialog.resourceRecycler.setVisibility(View.VISIBLE);
                    downloadSelectDialog.fileAdapter1.setResources(downloadSelectDialog.resourceList1);
                }
                if (downloadSelectDialog.resourceList2.size() > 0) {
                    downloadSelectDialog.researchTitleView.setVisibility(View.VISIBLE);
                    downloadSelectDialog.researchRecycler.setVisibility(View.VISIBLE);
                    downloadSelectDialog.fileAdapter2.setResources(downloadSelectDialog.resourceList2);
                }
                if (downloadSelectDialog.resourceList3.size() > 0) {
                    downloadSelectDialog.summaryTitleView.setVisibility(View.VISIBLE);
                    downloadSelectDialog.summaryRecycler.setVisibility(View.VISIBLE);
                    downloadSelectDialog.fileAdapter3.setResources(downloadSelectDialog.resourceList3);
                }
                break;
            case R.id.collectionIcon:
                // Collecting sends a record of type 1 with the discussion id and the user id.
                // Cancelling sends only the stored collectionId. Each reply goes to its own
                // callback, and the icon is not refreshed here.
                if (TextUtils.isEmpty(collectionId)) {
                    String token = UserBean.getInstance().getToken();
                    String userId = UserBean.getInstance().getUuid();
                    Map<String, Object> params = new HashMap<>();
                    params.put("collectId", discussId);
                    params.put("collectType", 1);
                    params.put("userId", userId);
                    JSONObject json = new JSONObject(params);
                    String jsonStr = json.toString();
                    String url = "/basic/eduCloudJyCollect/seminarCollectForMobile";
                    HttpApi.postJsonWithToken(url, token, jsonStr,
                            new StringCallback(context, new DiscussUpdateCallback(this)));
                } else {
                    String token = UserBean.getInstance().getToken();
                    String url = "/basic/eduCloudJyCollect/cancelSeminarCollect?id=" + collectionId;
                    HttpApi.postJsonWithToken(url, token, "",
                            new StringCallback(context, new DiscussClearCallback(this)));
                }
                break;
            case R.id.leaveMessage:
                // Leaving a message swaps the bottom bar for the input area; sendButton swaps them
                // back.
                bottomBar.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.reportImage:
                startActivity(new Intent(this.context, ReportActivity.class));
                break;
            case R.id.sendButton:
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Hides the keyboard from the web view's window before the bottom bar is
                    // restored; 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                    imm.hideSoftInputFromWindow(webView.getWindowToken(), 2);
                }
                bottomBar.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.GONE);
                break;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateCollectIcon() {
        if (TextUtils.isEmpty(collectionId)) {
            CommonUtils.setImageDrawable(context, R.drawable.transfer_collection_uncheck_icon, collectIcon);
        } else {
            CommonUtils.setImageDrawable(context, R.drawable.transfer_collection_check_icon, collectIcon);
        }
    }

    /**
     * Slots read by openImagePreview: index 0 holds the image url, 1 the file name and 2 the
     * parent folder name. openPreview fills all three before calling it.
     */
    public final String[] previewParams = new String[3];
    public final void openImagePreview() {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("img_url_key", previewParams[0]);
        intent.putExtra("file_name_key", previewParams[1]);
        intent.putExtra("father_dir_key", previewParams[2]);
        intent.putExtra("can_download_key", canDownload);
        intent.putExtra("download_root_dir_key", StoragePaths.DISCUSSION_DIR);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑键盘显示的监听
        if (layoutListener != null && webView != null) {
            // The layout listener is detached before the web view is destroyed and released, so no
            // layout pass reaches a destroyed view.
            webView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        webView.destroy();
        webView = null;
    }

    /**
     * Start empty, so the download icon only shows its toast until something fills them; the image
     * grid shows imageFiles.
     */
    public ArrayList<ResourceFileListBean> documentFiles = new ArrayList<>();
    public ArrayList<ResourceFileListBean> imageFiles = new ArrayList<>();
    public ArrayList<ResourceFileListBean> videoFiles = new ArrayList<>();

    /**
     * Requests the discussion record with a GET query of id=discussId. StringCallback gets the
     * extra true flag together with DiscussDetailLoadCallback, which receives this activity.
     */
    private void loadData() {
        String token = UserBean.getInstance().getToken();
        String url = "/basic/eduCloudJyDiscuss/selectOne";
        Map<String, String[]> params = new HashMap<>();
        params.put("id", new String[]{discussId});
        HttpApi.getWithToken(url, token, params, new StringCallback(context, true, new DiscussDetailLoadCallback(this)));
    }

    @JavascriptInterface
    public String getUserData() {
        // Called from page script; returns whatever string ApiClient.getUserInfo provides.
        return ApiClient.getUserInfo();
    }

    @JavascriptInterface
    public void launchApp(String launchParams) {
        Log.i("jslaunchApp", "launchApp" + "launcparams:" + launchParams);
        int flag = 0;
        String packageName = "cn.wx.rtcs";
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName,0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageInfo.packageName);

            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

            ResolveInfo resolveInfo = resolveInfoList.isEmpty() ? null : resolveInfoList.iterator().next();
            if (resolveInfo != null) {
                String className = resolveInfo.activityInfo.name;
                String launchPackage = resolveInfo.activityInfo.packageName;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(launchPackage, className);
                intent.setComponent(cn);
                context.startActivity(intent);
                flag = 1;
            }
        }
        if (flag == 0) {
            // JavaScript-interface calls arrive on a background thread, so the dialog work is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            // The dialog is built, configured and shown once. Later failures only show it again
            // when it is not already visible.
            if (tipDialog == null) {
                tipDialog = new ConfirmDialog(context);
                tipDialog.showKnowOnly(2);
                tipDialog.knowButton.setText(context.getResources().getString(R.string.confirm_know));
                tipDialog.show();
                String tips = context.getResources().getString(R.string.discuss_no_find_app_tips);
                tipDialog.contentView.setText(tips);
            }
            if (!tipDialog.isShowing()) {
                tipDialog.show();
            }
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @JavascriptInterface
    public void setIMMessage(String imMessage) {
        Log.i("jslaunchApp", "setIMMessage" + ":" + imMessage);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //解析赋值
                if (!TextUtils.isEmpty(imMessage)) {
                    try {
                        JSONObject json = new JSONObject(imMessage);
                        String name = json.optString("name");
                        String msg = json.optString("msg");
                        long sendtime = json.optLong("sendtime");
                        String timeStampStr = CommonUtils.formatTime(sendtime);

                        if (!TextUtils.isEmpty(msg)) {
                            // Views may only be changed on the main thread, so the message card is
                            // filled and shown through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageLayout.setVisibility(View.VISIBLE);
                                    messageTimeView.setText(timeStampStr);
                                    messageNameView.setText(name);
                                    messageTextView.setText(msg);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0);
    }

    /**
     * The spinner openPreview shows while an uncached image loads, or null; openPreview cancels
     * any previous one before it creates a new one.
     */
    public ThemedDialog loadingDialog;
}

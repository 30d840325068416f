/*
 * Shows a launch screen that, on first launch, opens a user-agreement dialog whose text carries
 * two clickable phrases, and once agreed (or on later launches) sets up networking and downloads
 * before moving on. The "isShowAgree" flag in the "UserInfo" preferences links onCreate to the
 * agree callback. initAndNavigate configures the shared OkHttp/OkGo client, the download folders
 * and manager, and Aria. After a two-second timer it picks a base URL from the "sp_platform"
 * preferences and restores a serialized user from the private file "userBean". A user with a uuid
 * goes to MainActivity and any other case goes to LoginActivity. onWindowFocusChanged separately
 * records screen and status bar heights in DeviceUtils statics.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.dialog2.AgreementSpan;
import app.dialog2.LinkSpan;
import app.dialog2.UserAgreementDialog;
import app.config.HttpApi;
import app.util.FileUtils;
import app.util.StoragePaths;
import app.bus.DeviceUtils;

import com.arialyy.aria.core.Aria;
import com.zenribex.padjiaoxue.application.WxTeacherApplication;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.edulibrary.R;
import com.edu.classroom.edulibrary.dialog.NoUnderlineSpan;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okserver.OkDownload;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class WelcomeActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag draws dark status icons, and low profile dims the navigation
        // icons while the splash shows.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        SharedPreferences sp = context.getSharedPreferences("UserInfo", MODE_PRIVATE);
        sp.edit();
        // The default of true means a first launch, with no key stored yet, shows the dialog; it
        // stays true until onAgree writes false.
        boolean val = sp.getBoolean("isShowAgree", true);
        if (val) {
            UserAgreementDialog privacyDialog = new UserAgreementDialog(context);
            String appName = getString(com.iflytek.oauth.R.string.app_name);
            TextView textView = privacyDialog.contentView;
            // The agreement text resource is formatted with the app name as its argument, so the
            // phrase searches below run on the final string.
            String feedStr = String.format(privacyDialog.context.getString(R.string
                    .user_use_agreement_content), appName);
            SpannableString spannableString = new SpannableString(feedStr);
            // Finds the user-agreement phrase and spans [start, end), e.g. a phrase at index 10
            // with length 6 gives end 16 and covers indices 10 to 15; exclusive flags keep text
            // inserted at either edge outside the span.
            int start = feedStr.indexOf(privacyDialog.context.getString(R.string.user_use_agreement));
            int end = start + privacyDialog.context.getString(R.string.user_use_agreement).length();
            spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The click span gets the dialog itself, whose listener is assigned further down.
            spannableString.setSpan(new AgreementSpan(privacyDialog), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(privacyDialog.context.getResources()
                    .getColor(R.color.home_text_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The same underline, click and color spans are applied to the privacy phrase, with
            // LinkSpan in place of AgreementSpan.
            start = feedStr.indexOf(privacyDialog.context.getString(R.string.privacy_policy));
            end = start + privacyDialog.context.getString(R.string.privacy_policy).length();
            spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new LinkSpan(privacyDialog), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(privacyDialog.context.getResources()
                    .getColor(R.color.home_text_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);

            // Reads the text back from the view and adds a NoUnderlineSpan over its whole length,
            // from 0 to text.length(), only when the view holds a Spannable.
            CharSequence text = privacyDialog.contentView.getText();
            if (text instanceof Spannable) {
                int end2 = text.length();
                Spannable spannable = (Spannable) text;
                NoUnderlineSpan spans = new NoUnderlineSpan();
                spannable.setSpan(spans, 0, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            privacyDialog.show();
            privacyDialog.listener = new UserAgreementDialog.Listener() {
                @Override
                public void onAgree() {
                    // The flag is saved before navigating so the next launch skips the dialog;
                    // apply() writes in the background.
                    sp.edit().putBoolean("isShowAgree", false).apply();
                    initAndNavigate();
                }

                @Override
                public void onNoAgree() {
                    // Declining closes both the dialog and the activity, so no network or download
                    // setup runs.
                    privacyDialog.dismiss();
                    finish();
                }

                @Override
                public void onLinkClick() {
                    // Both link callbacks open AgreementActivity with a "url" extra; the agreement
                    // callback also passes type "1".
                    Intent intent = new Intent(context, AgreementActivity.class);
                    intent.putExtra("url", "https://portal.example/pad-nested/#/h5_ManScentedClassroom");
                    startActivity(intent);
                }

                @Override
                public void onAgreementClick() {
                    Intent intent = new Intent(context, AgreementActivity.class);
                    intent.putExtra("url", "https://portal.example/pad-nested/#/h5_useragreement");
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            };
        } else {
            // The agreement was accepted in an earlier launch, so setup starts at once.
            initAndNavigate();
        }
    }

    /**
     * Called either from onAgree or straight from onCreate. It replaces the static
     * HttpApi.clientBuilder and the OkGo client, so it has to run before requests that rely on
     * them.
     */
    public final void initAndNavigate() {
        //初始化网络请求与下载
        WxTeacherApplication application = WxTeacherApplication.instance;
        HttpApi.clientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        HttpApi.clientBuilder.addInterceptor(loggingInterceptor);
        // 60000 ms is 60 seconds, applied equally to the read, write and connect timeouts.
        HttpApi.clientBuilder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        HttpApi.clientBuilder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        HttpApi.clientBuilder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        HttpHeaders headers = new HttpHeaders();
        headers.put("device_type", "");
        // The client is built once from the configured builder; OkGo retries a failed request up
        // to 3 times, and every request carries the common headers.
        OkGo.getInstance().init(application).setOkHttpClient(HttpApi.clientBuilder.build())
                .addCommonHeaders(headers).setRetryCount(3);
        // Both directories are created before the download folder is handed to the manager.
        FileUtils.createDir(StoragePaths.FILE_DIR);
        FileUtils.createDir(StoragePaths.DOWNLOAD_DIR);
        String downloadFolder = StoragePaths.DOWNLOAD_DIR;
        OkDownload download = HttpApi.downloadManager;
        // The manager is replaced only when none exists or its folder differs, so a relaunch in
        // the same process with the same folder keeps the existing manager and its pool.
        if (download == null || !downloadFolder.equals(download.getFolder())) {
            (HttpApi.downloadManager = OkDownload.getInstance()).setFolder(downloadFolder);
            // A core pool of 3 threads sets how many download tasks run at once.
            HttpApi.downloadManager.getThreadPool().setCorePoolSize(3);
        }
        Aria.init(this);
        // The timer lasts 2000 ms with 1000 ms ticks. onTick does nothing, so only onFinish
        // matters and the splash stays up for about two seconds.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                String baseUrl = null;
                Object savedUser = null;
                SharedPreferences sp = context.getSharedPreferences("sp_platform", MODE_PRIVATE);
                sp.edit();
                baseUrl = sp.getString("address", null);

                boolean isPrivatization = sp.getBoolean("isPrivatiza", false);//是否为私有化登录
                boolean isCompanyLogin = sp.getBoolean("is_companylogin_chi", false);//是否是私有化企业登陆

                if (WxTeacherApplication.useDebugKey){
                    WxTeacherApplication.instance.initOpenApi();
                }

                // Company login forces a fixed address. Otherwise the saved address is kept only
                // for privatized login, and every other case passes null to HttpApi.setBaseUrl.
                if (isCompanyLogin){
                    baseUrl = "http://203.0.113.10:81";
                } else if(!isPrivatization){
                    baseUrl = null;
                }

                HttpApi.setBaseUrl(baseUrl);

                //读取上次保存的用户信息
                // Any failure, including a missing file on first run, leaves savedUser null,
                // which leads to the login screen.
                try (FileInputStream stream = WelcomeActivity.this.context.getApplicationContext()
                            .openFileInput("userBean");
                     ObjectInputStream objectStream = new ObjectInputStream(stream)) {
                    savedUser = objectStream.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UserBean userBean = (UserBean) savedUser;

                // A missing user or an empty uuid counts as not logged in.
                if (userBean == null || TextUtils.isEmpty(userBean.getUuid())) {
                    //未登陆
                    Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
                    i.putExtra("from_welcome", true);
                    startActivity(i);
                } else {
                    //直接进入到首页
                    UserBean.getInstance().setDetailBean(userBean.getDetailBean());
                    UserBean.getInstance().setUsername(userBean.getUsername());
                    UserBean.getInstance().setUuid(userBean.getUuid());
                    UserBean.getInstance().setName(userBean.getName());
                    UserBean.getInstance().setPassword(userBean.getPassword());
                    UserBean.getInstance().setHeadPath(userBean.getHeadPath());
                    UserBean.getInstance().setSex(userBean.getSex());
                    UserBean.getInstance().setRole(userBean.getRole());
                    UserBean.getInstance().setEmail(userBean.getEmail());
                    UserBean.getInstance().setToken(userBean.getToken());
                    Intent i = new Intent(WelcomeActivity.this, MainActivity.class);
                    i.putExtra("from_welcome", true);
                    startActivity(i);
                }
                // Finishing the splash keeps Back on the next screen from returning here.
                finish();
            }
        }.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measuring runs only when focus is gained, after the window is laid out, so the visible
        // frame is filled in.
        if (hasFocus) {
            Rect outRect = new Rect();
            // The top of the visible display frame is used as the status bar height.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

            WindowManager wm = getWindowManager();
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics counts system decoration areas, so heightPixels is the full physical
            // screen height.
            display.getRealMetrics(metrics);

            //一般来说这个height就是状态栏
            int statusBarHeight = outRect.top;

            DeviceUtils.screenHeight = metrics.heightPixels;
            DeviceUtils.statusBarHeight = statusBarHeight;
            counter = metrics.densityDpi;

            String height = "height = " + DeviceUtils.statusBarHeight;
            Log.e(tag, height);
        }
    }

    @Override
    public int getLayoutId() {
        return com.zenribex.padjiaoxue.R.layout.activity_welcome;
    }


}

/*
 * Full-screen login screen that hosts a LoginWebView, loads the passport login page and lets the
 * page call back into Java through a bridge registered as oauthCall. The page can ask for a device
 * id, which is returned by running a script on the WebView. On login it hands over a user number
 * and ticket, which go with the app key to RemoteDataSource and an AuthResultListener. Back
 * presses walk the web history before closing the activity.
 */
package com.edu.classroom.edulibrary.iflytek.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import app.login.auth.AuthResultListener;
import app.login.auth.JavascriptLoader;
import app.login.auth.LoginFlowCallback;
import app.login.auth.LoginWebViewClient;

import com.iflytek.oauth.api.RemoteDataSource;
import com.iflytek.oauth.config.Constant;
import com.iflytek.oauth.log.Logger;
import com.iflytek.oauth.utils.DeviceUtil;

import java.util.Date;
import java.util.UUID;

public class AuthActivity extends Activity {
    public LoginWebView webView;
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout content = new FrameLayout(getBaseContext());

        setContentView(content);

        webView = new LoginWebView(getBaseContext());
        final FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        content.addView(webView, webViewParams);
        webView.setWebViewClient(new LoginWebViewClient());

        // jsBridge is a field initializer, so it already exists here even though it is declared
        // below onCreate.
        webView.addJavascriptInterface(jsBridge, "oauthCall");

        // The query carries the device id from DeviceUtil and the configured theme type, appended
        // to the PASSPORT base.
        String URL = Constant.PASSPORT + "/sso-oauth/client/login" + "?deviceId=" + DeviceUtil.getUniqueDeviceId(this.getApplicationContext()) + "&themeType=" + Constant.themeType;
        webView.loadUrl(URL);
    }

    public LoginFlowCallback jsBridge = new LoginFlowCallback() {
        @JavascriptInterface
        public void GetDeviceId() {
            // Id built from the current time in milliseconds, the literal _AndroidQ_ and a random
            // UUID, sent along with the device id.
            String callBackID = new Date().getTime() + "_AndroidQ_" + UUID.randomUUID().toString();
            String deviceId = DeviceUtil.getWifiMac(AuthActivity.this.getApplicationContext());
            String callback = "getNativeDeviceId(\"" + callBackID + "\", \"" + deviceId + "\")";
            // Bridge methods run off the UI thread, so the script is posted to the WebView's
            // thread instead of run here.
            webView.post(new JavascriptLoader(webView, callback));
        }

        @JavascriptInterface
        public void loginSuccess(final String userno, final String TGT) {
            // The ticket is exchanged for a user id remotely; the result goes to
            // AuthResultListener, which also receives this activity, the user number and the
            // ticket.
            RemoteDataSource.getUserIdByTGT(AuthActivity.this.getApplicationContext(), Constant.APPKEY, TGT, new AuthResultListener(AuthActivity.this, userno, TGT));
        }

        @JavascriptInterface
        public void onGetDeviceIdSuccess(String deviceId) {
            Logger.log("onGetDeviceIdSuccess", deviceId);
        }

        @JavascriptInterface
        public void webLoginSuccess(String userName) {

        }
    };
}

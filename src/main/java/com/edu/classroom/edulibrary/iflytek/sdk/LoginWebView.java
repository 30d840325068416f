/*
 * WebView subclass that applies one fixed set of settings from each constructor through
 * configureSettings.
 */
package com.edu.classroom.edulibrary.iflytek.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class LoginWebView extends WebView {

    public LoginWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureSettings();
    }

    public LoginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }

    public LoginWebView(Context context) {
        super(context);
        configureSettings();
    }

    public final void configureSettings() {
        // Removes bridge objects that some older Android WebView versions register on their own,
        // so pages see only interfaces added later.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        WebSettings s = getSettings();
        s.setLoadWithOverviewMode(true);
        s.setSavePassword(false);
        s.setDefaultTextEncodingName("utf-8");
        s.setLoadsImagesAutomatically(true);
        s.setSupportZoom(true);
        s.setSupportMultipleWindows(true);
        s.setUseWideViewPort(true);
        // Local file access is off while JavaScript stays on, since the oauthCall bridge added by
        // AuthActivity only works with scripts enabled.
        s.setAllowFileAccess(false);
        s.setJavaScriptEnabled(true);
        // Multiple windows are supported, but scripts may not open them automatically.
        s.setJavaScriptCanOpenWindowsAutomatically(false);
        s.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Replaces the whole user agent string rather than appending to it.
        s.setUserAgentString("suc_app");
    }
}

/*
 * Shows a web page whose URL comes from the intent's "url" extra in a WebView that has JavaScript,
 * zoom and cache-first loading turned on. The title reads "about us" only when the "type" extra is
 * "1", and reads the privacy agreement otherwise. Page events go to AgreementWebViewClient, and
 * the back button closes the screen through AgreementCloseListener.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.listeners.AgreementCloseListener;
import app.listeners.AgreementWebViewClient;

import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.zenribex.padjiaoxue.R;

public class AgreementActivity extends BaseActivity {
    public WebView webView;
    public TextView titleTxt;

    @Override
    public int getLayoutId() {
        return R.layout.agreement_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adjustStatusBarHeight();

        webView = findViewById(R.id.webView);
        titleTxt = findViewById(R.id.top_layout).findViewById(R.id.title_name_tv);

        String url = getIntent().getStringExtra("url");

        String type = getIntent().getStringExtra("type");

        // The isEmpty check lets a missing "type" extra fall through to the agreement title.
        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            titleTxt.setText(R.string.our_about_us);

        } else {
            titleTxt.setText(R.string.secret_agreement);
        }
        // These three named JavaScript interfaces are removed before JavaScript is turned on
        // below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//指定应用启动JS
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        //缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");




        // The URL is loaded as passed; a null extra reaches loadUrl unchanged.
        webView.loadUrl(url);
        webView.setWebViewClient(new AgreementWebViewClient(this));

        // The close listener receives the activity.
        findViewById(R.id.top_layout).findViewById(R.id.btn_finish).setOnClickListener(new AgreementCloseListener(this));
    }

    @Override
    public void initView() {}

}

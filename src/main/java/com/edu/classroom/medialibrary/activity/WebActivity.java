/*
 * Shows a web page whose URL comes from the "web_url_key" extra. The activity registers itself
 * with the page as the "jsCancelClick" JavaScript object, so page script can call cancelActivity
 * to close the screen. The view and chrome clients are attached after loading starts.
 */
package com.edu.classroom.medialibrary.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import app.media.activity.client.ActivityWebChromeClient;
import app.media.activity.client.ActivityWebViewClient;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.view.MyWebView;

public class WebActivity extends BaseActivity {
    public MyWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
    }

    /**
     * Exposed to page script through the annotation; closes this screen.
     */
    @JavascriptInterface
    public void cancelActivity() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = findViewById(R.id.webView);
        String url = getIntent().getStringExtra("web_url_key");

        // Appending "" makes a missing extra log as "null" instead of passing null to Log.
        Log.i("loadUrl", url + "");

        // Registered before loadUrl so the first page loaded can already reach the object.
        webView.addJavascriptInterface(this, "jsCancelClick");
        webView.loadUrl(url);
        webView.setWebViewClient(new ActivityWebViewClient(this));
        webView.setWebChromeClient(new ActivityWebChromeClient(this));

    }
}

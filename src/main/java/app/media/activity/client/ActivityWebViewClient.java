/*
 * Decides URL loading for the web activity's WebView by returning the default WebViewClient answer
 * for each request, so the WebView itself loads the link.
 */
package app.media.activity.client;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.edu.classroom.medialibrary.activity.WebActivity;

/**
 * 网页加载
 */
public class ActivityWebViewClient extends WebViewClient {
    public ActivityWebViewClient(WebActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }
}

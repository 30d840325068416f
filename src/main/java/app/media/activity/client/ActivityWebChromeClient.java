/*
 * Receives WebView page-load progress for the web activity and hands each update unchanged to the
 * default WebChromeClient behaviour.
 */
package app.media.activity.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.edu.classroom.medialibrary.activity.WebActivity;

/**
 * App 网页展示的客户端
 */
public class ActivityWebChromeClient extends WebChromeClient {
    public ActivityWebChromeClient(WebActivity activity) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}

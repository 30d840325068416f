package shared.pad.core.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenribex.padjiaoxue.webview.PublicWebActivity;

/**
 * Loads links inside the page's WebView and hides the placeholder once a page has loaded.
 */
public class PublicWebViewClient extends WebViewClient {
    public final PublicWebActivity activity;

    public PublicWebViewClient(PublicWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.placeholderView != null) {
            activity.placeholderView.setVisibility(View.GONE);
        }
    }
}

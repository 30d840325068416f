/*
 * Intercepts navigation requests from the agreement page's WebView and reloads each requested URL
 * in that same view. The stored activity is not read by the shown method.
 */
package app.listeners;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenribex.padjiaoxue.activity.AgreementActivity;

/**
 * Keeps links of the agreement page inside its WebView.
 */
public class AgreementWebViewClient extends WebViewClient {
    public final AgreementActivity activity;

    public AgreementWebViewClient(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        // Returning true marks the request as handled here, so the WebView does not also load it
        // on its own.
        return true;
    }
}

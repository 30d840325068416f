/*
 * Gives a PublicWebActivity's web view a full-screen mode for content the page asks to show that
 * way. onShowCustomView takes the web view out of its parent, puts the page-supplied view in its
 * place on a black background, hides the placeholder and forces landscape and fullscreen.
 * onHideCustomView undoes those steps. customView holds the swapped-in view between the two calls
 * and guards the hide path.
 */
package app.web.callback;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;

public class FullscreenChromeClient extends WebChromeClient {
    public final PublicWebActivity activity;
    public View customView = null;

    public FullscreenChromeClient(PublicWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Swap the web view for the full-screen custom view
        ViewGroup parent = (ViewGroup) activity.webView.getParent();
        // addView below appends the custom view as the parent's last child rather than at the web
        // view's former index, and the web view is later re-added the same way.
        parent.removeView(activity.webView);
        view.setBackgroundColor(activity.getResources().getColor(R.color.black));
        parent.addView(view);
        // Kept so onHideCustomView can find the parent to restore; while it is null, a hide call
        // changes nothing.
        customView = view;
        activity.placeholderView.setVisibility(View.GONE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (customView != null) {
            // Put the web view back in place of the custom view
            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.removeView(customView);
            parent.addView(activity.webView);
            customView = null;
            activity.placeholderView.setVisibility(View.VISIBLE);
            // Orientation returns to portrait, not to whatever it was before the custom view was
            // shown.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().getAttributes().flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only defers to the base class; progress is not shown anywhere.
        super.onProgressChanged(view, newProgress);
    }


}

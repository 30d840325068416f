/*
 * Runnable that executes a JavaScript snippet in a LoginWebView by loading it as a javascript:
 * URL, so it can be posted to the view's thread.
 */
package app.login.auth;

import android.text.TextUtils;

import com.edu.classroom.edulibrary.iflytek.sdk.LoginWebView;

public class JavascriptLoader implements Runnable {

    public String script;
    public LoginWebView view;

    public JavascriptLoader(LoginWebView view, String script) {
        this.script = script;
        this.view = view;
    }

    @Override
    public void run() {
        // A null or empty script does nothing.
        if (TextUtils.isEmpty(script)) return;
        view.loadUrl((new StringBuilder("javascript:")).append(script).toString());
    }
}

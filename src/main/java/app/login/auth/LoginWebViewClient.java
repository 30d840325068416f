package app.login.auth;

import android.webkit.WebViewClient;

/**
 * Web View扩展
 */
public class LoginWebViewClient extends WebViewClient {
}

package com.iflytek.oauth;

// Result of a whole SSO sign-in, as shown to the app.
public interface IUIListener {
    void onLoginComplete(String response);

    void onLoginFailed(String error);
}

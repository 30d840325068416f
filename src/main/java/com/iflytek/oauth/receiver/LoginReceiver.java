/*
 * Passes a login result broadcast on to the IUIListener given at construction.
 */
package com.iflytek.oauth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.oauth.IUIListener;

// Hands the "ACTION_LOGIN_COMPLETE" broadcast of the login page to the app's listener.
public class LoginReceiver extends BroadcastReceiver {
    private final IUIListener listener;

    public LoginReceiver(IUIListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) return;
        // The presence of "response" decides success. Otherwise failure is reported with the
        // "error" extra, which may be null.
        if (intent.hasExtra("response")) {
            listener.onLoginComplete(intent.getStringExtra("response"));
        } else {
            listener.onLoginFailed(intent.getStringExtra("error"));
        }
    }
}

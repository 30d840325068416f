package com.zenribex.padjiaoxue.activity;

/**
 * Runs 15 s after an attempt starts and resends if still unreported, even when that attempt's
 * reply is pending.
 */
public class LoginRetryOnTimeout implements Runnable {
    public final LoginRetryCallback callback;

    public LoginRetryOnTimeout(LoginRetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoginRetryCallback loginRetryCallback = callback;
        if (!loginRetryCallback.activity.reported && loginRetryCallback.markReported) {
            loginRetryCallback.activity.saveSoftUsage(loginRetryCallback.softData, true);
        }
    }
}

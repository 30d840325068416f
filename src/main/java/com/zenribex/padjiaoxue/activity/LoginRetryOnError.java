package com.zenribex.padjiaoxue.activity;

/**
 * Runs 10 s after a failed request. It resends only while nothing is reported and retrying was
 * requested.
 */
public class LoginRetryOnError implements Runnable {
    public final LoginRetryCallback callback;

    public LoginRetryOnError(LoginRetryCallback callback) {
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

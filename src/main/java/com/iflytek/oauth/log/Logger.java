package com.iflytek.oauth.log;

import android.text.TextUtils;
import android.util.Log;

// SDK log: joins its parts into one line.
public class Logger {
    private static final String TAG = "EduOauth";

    public static void log(String... parts) {
        Log.d(TAG, TextUtils.join(" ", parts));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}

// Stand-in for OkGo's OkLogger (com.lzy.okgo, not served by a registry).
package com.lzy.okgo.utils;

public class OkLogger {

    public static void printStackTrace(Throwable t) {
        if (t != null) t.printStackTrace();
    }
}

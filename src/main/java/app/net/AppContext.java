/*
 * Exposes one static Context, read from the application instance at class load.
 */
package app.net;

import android.content.Context;

import com.zenribex.padjiaoxue.application.WxTeacherApplication;

/**
 * 全局应用上下文
 */
public class AppContext {

    public static Context appContext = WxTeacherApplication.instance;

}

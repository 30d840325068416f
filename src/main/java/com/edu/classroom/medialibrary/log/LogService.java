/*
 * A started Service that shows LogView's content as a floating overlay window, and returns null
 * from onBind so it cannot be bound. onCreate builds the view, each start command adds its content
 * at the top-left with fresh window params, and onDestroy removes it again. The LogView sits in a
 * static field so other code can reach it while the service lives.
 */
package com.edu.classroom.medialibrary.log;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import media.window.WindowHelper;

public class LogService extends Service {

    /**
     * Null until the first onCreate, after which it is shared through this static field.
     */
    public static LogView logView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logView = new LogView(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        logView.layoutParams = layoutParams;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner of the screen.
        layoutParams.x = 20;
        layoutParams.y = 20;
        // The overlay never takes input focus, so key events and the soft keyboard stay with the
        // app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        WindowManager windowManager = logView.instance.windowManager;
        View contentView = logView.contentView;
        // A failure here, such as a missing overlay permission or the view still being attached
        // from an earlier start command, is printed instead of crashing the service.
        try {
            windowManager.addView(contentView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        WindowHelper instance = logView.instance;
        View contentView = logView.contentView;
        WindowManager windowManager = instance.windowManager;
        try {
            windowManager.removeView(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}

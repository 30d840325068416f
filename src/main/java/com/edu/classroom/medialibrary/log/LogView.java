/*
 * Inflates log_layout as a standalone content view meant for a window rather than for this
 * FrameLayout, and publishes its scrollable TextView through a static field. It also binds the
 * process-wide WindowHelper and creates it on first use.
 */
package com.edu.classroom.medialibrary.log;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import media.window.WindowHelper;

import com.edu.classroom.medialibrary.R;

public class LogView extends FrameLayout {

    public WindowManager.LayoutParams layoutParams;
    public WindowHelper instance;
    public Context context;
    public View contentView;
    /**
     * Static, so it points at the text view of the most recently built LogView.
     */
    public static TextView logTextView;

    public LogView(Context context) {
        super(context);
        this.context = context.getApplicationContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.log_layout, null);
        logTextView = contentView.findViewById(R.id.log_text);
        logTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Created once with the application context and then reused by every later LogView.
        if (WindowHelper.instance == null) {
            WindowHelper.instance = new WindowHelper(this.context);
        }
        instance = WindowHelper.instance;
    }

}

/*
 * A ProgressBar with the code and layout constructors and no behaviour of its own.
 */
package com.edu.classroom.medialibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning indicator shown while files are scanned.
 */
public class LoadingViewMe extends ProgressBar {
    public LoadingViewMe(Context context) {
        super(context);
    }

    public LoadingViewMe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.edu.classroom.medialibrary.video.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Progress bar of the video controller (exo_progress).
 */
public class CustomTimeBar extends SeekBar {
    public CustomTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ends a drag on the bar: the thumb is released. */
    public void stopScrubbing(boolean canceled) {
        setPressed(false);
    }
}

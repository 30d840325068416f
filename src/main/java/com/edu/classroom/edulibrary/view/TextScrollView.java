/*
 * A ScrollView that routes every touch to its own onTouchEvent and scrolls by the finger's
 * vertical movement. It reports the event as handled only while its first child is taller than
 * itself.
 */
package com.edu.classroom.edulibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class TextScrollView extends ScrollView {

    public TextScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextScrollView(Context context) {
        super(context);
    }

    public float currentY, lastY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = ev.getY();
                // Scrolls by the change since the last event, e.g. lastY 200 and currentY 180
                // scroll 20px down.
                scrollBy(0, (int) (lastY - currentY));
                lastY = currentY;
                break;
        }
        View view = getChildAt(0);
        boolean bInterceptTouchEvent = false;
        if (view != null) {
            int scrollviewHeight = getHeight();
            int viewHeight = view.getHeight();
            // True only when content overflows; with no child the result is false.
            bInterceptTouchEvent = scrollviewHeight < viewHeight;
        }
        return bInterceptTouchEvent;  //false:不拦截
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event sends all touches here, so child views do not receive
        // them.
        return true;
    }


}

/*
 * A LinearLayout that reports its measured height as the menu height.
 */
package com.edu.classroom.medialibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Menu strip inside a GestureLayout.
 */
public class MenuView extends LinearLayout {
    public MenuView(Context context) {
        super(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is 0 until the view has been measured.
     */
    public int getMenuHeight() {
        return getMeasuredHeight();
    }
}

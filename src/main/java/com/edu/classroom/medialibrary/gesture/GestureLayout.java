/*
 * A FrameLayout that sorts the children passed to the two-argument addView. A MenuView child is
 * kept in menuView, and any other child becomes mChildView before it is added normally. The layout
 * also stores a GestureListener handed in from outside and passes rotation requests on to its own
 * rotation property.
 */
package com.edu.classroom.medialibrary.gesture;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.edu.classroom.medialibrary.view.MenuView;

@SuppressLint({"DrawAllocation", "HandlerLeak", "ClickableViewAccessibility"})
public class GestureLayout extends FrameLayout {
    // Holds only the latest non-MenuView child, because each call to addView with layout params
    // replaces it.
    public View mChildView;
    public GestureListener gestureListener;
    public MenuView menuView;

    /**
     * 添加view
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child instanceof MenuView) {
            menuView = (MenuView) child;
            menuView.getMenuHeight();
            throw null;
        }
        mChildView = child;
        super.addView(child, params);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0) {
            throw null;
        }

        if (oldh == 0) {
            throw null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        throw null;
    }


    public interface GestureListener {
    }

    public void setOnGestureLayoutListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }


    // Rotates this whole layout, children included, about its pivot, which is the view's center by
    // default.
    public void setViewGestureRotation(float rotation) {
        setRotation(rotation);
    }

    public void setMinScale(float minBgScale) {
        throw null;
    }


    public void setMaxScale(float maxScale) {
        throw null;
    }

    public void setGestureFlag(int gestureFlag) {
        throw null;
    }

    protected GestureLayout() {
        super(null);
    }
}

// Stand-in for SmartRefreshLayout 1.x (not served by a registry), with the library's shrunk member
// names that the callers use: c0 = refresh listener, s() = setOnLoadMoreListener, j() = finishRefresh,
// h() = finishLoadMore. It holds its content; a pull down where the content is at its top calls c0,
// a pull up where it is at its end calls the load-more listener. A finger on the list inside reaches
// it through onInterceptTouchEvent, as in the library.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.l.a.a.b.i;
import b.l.a.a.f.b_2;
import b.l.a.a.f.c_2;

public class SmartRefreshLayout extends FrameLayout implements i {
    public c_2 c0;
    public b_2 loadMoreListener;
    public boolean refreshing;
    public boolean loading;
    public float downY;
    public final int slop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void s(b_2 listener) {
        loadMoreListener = listener;
    }

    public void j() {
        refreshing = false;
    }

    public void h() {
        loading = false;
    }

    // Takes the gesture over once it is a vertical pull the content cannot scroll itself.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            return dy > slop && !canScroll(this, -1) || dy < -slop && !canScroll(this, 1);
        }
        return false;
    }

    // Whether the content, or a shown list within it (the library finds the scrollable view inside), can still scroll that way.
    public static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (canScroll(((ViewGroup) view).getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = e.getY() - downY;
            if (dy > slop && c0 != null && !refreshing) {
                refreshing = true;
                c0.a(this);
            } else if (dy < -slop && loadMoreListener != null && !loading) {
                loading = true;
                loadMoreListener.j(this);
            }
        }
        return true;
    }
}

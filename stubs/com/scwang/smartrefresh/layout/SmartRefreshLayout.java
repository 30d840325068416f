// Stand-in for SmartRefreshLayout 1.x (not served by a registry), with the members that the callers
// use. It holds its content; a pull down where the content is at its top calls the refresh listener,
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

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    public OnRefreshListener mRefreshListener;
    public OnLoadMoreListener mLoadMoreListener;
    public boolean refreshing;
    public boolean loading;
    public float downY;
    public final int slop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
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
            if (dy > slop && mRefreshListener != null && !refreshing) {
                refreshing = true;
                mRefreshListener.onRefresh(this);
            } else if (dy < -slop && mLoadMoreListener != null && !loading) {
                loading = true;
                mLoadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }
}

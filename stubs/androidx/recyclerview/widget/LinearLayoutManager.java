// Stand-in for androidx LinearLayoutManager (not served by a registry): a list along one axis,
// placed by the stand-in RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public int mOrientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /** The list here never lays out in reverse. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (rv != null) {
            rv.requestLayout();
        }
    }

    @Override
    public boolean horizontal() {
        return mOrientation == HORIZONTAL;
    }

    /** Stacking from the end shows the last item. */
    public void setStackFromEnd(boolean stackFromEnd) {
        if (stackFromEnd && rv != null) {
            scrollToPositionWithOffset(rv.getChildCount() - 1, 0);
        }
    }

    /** The first item whose far edge is past the scroll offset. */
    public int findFirstVisibleItemPosition() {
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (horizontal() ? child.getRight() > rv.getScrollX() : child.getBottom() > rv.getScrollY()) {
                return rv.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }
}

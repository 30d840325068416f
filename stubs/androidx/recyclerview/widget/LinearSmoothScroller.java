// Stand-in for androidx LinearSmoothScroller (not served by a registry): the stand-in layout
// managers jump to the target at once, its start at the list's start edge.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;

    public LinearSmoothScroller(Context context) {
    }

    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}

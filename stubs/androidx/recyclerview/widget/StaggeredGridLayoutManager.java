// Stand-in for androidx StaggeredGridLayoutManager (not served by a registry): the code only
// checks for it and reads its span count and orientation; it lays out as an even grid.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public int mSpanCount;
    public int mOrientation;

    @Override
    public boolean horizontal() {
        return mOrientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public int spans() {
        return mSpanCount;
    }
}

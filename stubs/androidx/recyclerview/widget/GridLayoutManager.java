// Stand-in for androidx GridLayoutManager (not served by a registry): a vertical list of rows of
// mSpanCount equal cells, placed by the stand-in RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = spanCount;
    }

    @Override
    public int spans() {
        return mSpanCount;
    }
}

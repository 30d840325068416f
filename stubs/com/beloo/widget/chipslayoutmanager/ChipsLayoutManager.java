// Stand-in for ChipsLayoutManager (com.beloo, not served by a registry), with the fields that
// PushActivity's inlined builder sets. Chips go in rows of at most maxViewsInRow (layoutOrientation 1,
// rows) or in columns (any other orientation) through RecyclerView's line layout; the other fields only
// hold what the builder gives.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.layouter.IStateFactory;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public final Context context;
    public int layoutOrientation;
    public int maxViewsInRow;
    public IStateFactory stateFactory;
    public Object canvas, disappearingViewsManager, childViews, childGravityResolver, anchorView, anchorFactory, scrollingController;

    public ChipsLayoutManager(Context context) {
        this.context = context;
    }

    @Override
    public boolean horizontal() {
        return layoutOrientation != 1;
    }

    @Override
    public int spans() {
        return Math.max(1, maxViewsInRow);
    }
}

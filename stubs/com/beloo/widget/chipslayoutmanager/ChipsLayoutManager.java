// Stand-in for ChipsLayoutManager (com.beloo, not served by a registry), with the shrunk field names
// that PushActivity's inlined builder sets. Chips go in rows of at most g (i = 1, rows) or in columns
// (any other i) through RecyclerView's line layout; the other fields only hold what the builder gives.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import b.b.a.a.l.m;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public final Context context;
    public int i;
    public int g;
    public m s;
    public Object a, b_4, c, e, r, u, v;

    public ChipsLayoutManager(Context context) {
        this.context = context;
    }

    @Override
    public boolean horizontal() {
        return i != 1;
    }

    @Override
    public int spans() {
        return Math.max(1, g);
    }
}

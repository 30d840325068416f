// Stand-in for SwipeRecyclerView's DefaultItemDecoration: a divider of the
// given colour after each item, width px wide in a horizontal list, height px high in a vertical one.
package com.yanzhenjie.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final int width;
    public final int height;

    public DefaultItemDecoration(int color, int width, int height) {
        paint.setColor(color);
        this.width = width;
        this.height = height;
    }

    public boolean horizontal(RecyclerView parent) {
        return parent.getLayoutManager() != null && parent.getLayoutManager().horizontal();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean h = horizontal(parent);
        // Here every item, the last included, gets the whole divider after it; the library instead
        // shares offsets by span and row and leaves none past the last row or column.
        outRect.set(0, 0, h ? Math.max(0, width) : 0, h ? 0 : Math.max(0, height));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean h = horizontal(parent);
        for (int n = 0; n < parent.getChildCount(); n++) {
            View child = parent.getChildAt(n);
            if (h) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + Math.max(0, width), child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + Math.max(0, height), paint);
            }
        }
    }
}

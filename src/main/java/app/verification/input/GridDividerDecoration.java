/*
 * Sets spacing for items in a grid or staggered-grid RecyclerView and paints dividers over it.
 * getItemOffsets splits a horizontal space among the columns and reserves a bottom divider, which
 * edge items get only when includeEdge is set. onDrawOver then paints a horizontal bar under each
 * child and a vertical bar to the right of each child that does not end its span group. Span count
 * and edge tests are read from the layout manager on every call.
 */
package app.verification.input;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public int dividerSize;
    public int dividerSpace;
    public boolean includeEdge;

    public GridDividerDecoration(int dividerSize, int dividerSpace, int color, boolean includeEdge) {
        this.dividerSize = dividerSize;
        this.includeEdge = includeEdge;
        this.dividerSpace = dividerSpace;
        divider = new ColorDrawable(color);
    }


    /**
     * Counts the size of the final row: 10 items in 3 spans leave 1, so only position 9 is last; 9
     * items in 3 spans leave a full row of 3, so positions 6 to 8 are last.
     */
    public final boolean isLastRow(int pos, int span, int itemCount) {
        int addtion = itemCount % span == 0 ? span : itemCount % span;
        return !(pos < itemCount - addtion);
    }

    /**
     * Returns -1 for any layout manager that is not one of the two grid types.
     */
    public final int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).mSpanCount;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).mSpanCount;
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // A negative position means the view has no layout position, and it gets no offsets.
        if(pos < 0){
            return;
        }
        int column = pos % spanCount;
        int bottom = isEdgeItem(parent, pos, spanCount, childCount) ? (includeEdge ? dividerSize : 0) : dividerSize;
        // Each item gives up dividerSpace*(span-1)/span in total, and neighbouring offsets add up
        // to dividerSpace: with space 30 and 3 spans, the columns get (0,20), (10,10) and (20,0).
        outRect.set(dividerSpace * column / spanCount, 0, dividerSpace - (column + 1) * dividerSpace / spanCount, bottom);
    }

    public final boolean isEdgeItem(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isLastRow(pos, spanCount, childCount);
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).mOrientation;
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isLastRow(pos, spanCount, childCount);
            } else {
                // In a horizontal staggered grid, an edge item is the one ending each span group:
                // positions 2, 5 and 8 with 3 spans.
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int i;
        View view;
        int left, right, top, bottom;
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        RecyclerView.LayoutParams layoutParam;
        for (i = 0; i < childCount; i++) {
            view = parent.getChildAt(i);
            // Edge items get no bottom bar unless includeEdge is set, which matches the zero
            // bottom offset in getItemOffsets.
            if (isEdgeItem(parent, parent.getChildAdapterPosition(view), spanCount, parent.getAdapter().getItemCount()) && !includeEdge) {
                continue;
            }
            layoutParam = (RecyclerView.LayoutParams) view.getLayoutParams();
            left = view.getLeft() - layoutParam.leftMargin;
            right = view.getRight() + layoutParam.rightMargin;
            top = view.getBottom() + layoutParam.bottomMargin;
            // The bar spans the child's width with its margins and sits below its bottom margin,
            // dividerSize tall.
            bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        childCount = parent.getChildCount();
        RecyclerView.ViewHolder holder;
        int lastIndex;
        for (i = 0; i < childCount; i++) {
            view = parent.getChildAt(i);
            holder = parent.getChildViewHolder(view);
            // The child ending each span group gets no vertical bar, so none is drawn at the
            // grid's right side.
            if ((holder.getAdapterPosition() + 1) % getSpanCount(parent) != 0) {
                layoutParam = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The names are swapped here: left and right hold vertical extents and top and
                // bottom hold horizontal ones. setBounds receives them in that order, so the bar
                // covers the child's height plus its divider and is dividerSpace wide.
                left = view.getTop() - layoutParam.topMargin;
                right = view.getBottom() + layoutParam.bottomMargin + dividerSize;
                top = view.getRight() + layoutParam.rightMargin;
                bottom = top + dividerSpace;
                lastIndex = childCount - 1;
                // The last child shown gets a bar of zero width, because its width is cut by
                // dividerSpace.
                if (i == lastIndex) {
                    bottom = bottom - dividerSpace;
                }
                divider.setBounds(top, left, bottom, right);
                divider.draw(c);
            }
        }
    }

}

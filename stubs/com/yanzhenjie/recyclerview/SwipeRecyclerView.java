// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview, not served by a registry): setAdapter
// wraps the adapter so that each row is an ItemView holding the item and, after it, the right menu
// that the creator builds for that position. A swipe left on a row shows its menu, a swipe right hides
// it; a tap on a menu item calls the menu listener with a bridge that closes the menu. Callers that ask
// for a row's holder get the adapter's own.
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwipeRecyclerView extends RecyclerView {
    public SwipeMenuCreator menuCreator;
    public OnItemMenuClickListener menuClickListener;
    public final int slop;
    public float downX;
    public float downY;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        menuClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new Wrapper(adapter));
    }

    /** A row: the item view, then its right menu (hidden until a swipe); menuViews are the menu's item views. */
    public static class ItemView extends LinearLayout {
        public final LinearLayout menu;
        public final List<View> menuViews = new ArrayList<>();

        public ItemView(Context context) {
            super(context);
            menu = new LinearLayout(context);
            menu.setVisibility(GONE);
        }
    }

    public class Wrapper extends Adapter<ViewHolder> {
        public final Adapter inner;

        public Wrapper(Adapter inner) {
            this.inner = inner;
            // Only full changes and range changes reach the wrapper. Inserts, removals and moves
            // in the inner adapter are not passed on, whereas the library's wrapper forwards every
            // kind of change.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start, count, payload);
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder item = inner.onCreateViewHolder(parent, viewType);
            ItemView row = new ItemView(parent.getContext());
            ViewGroup.LayoutParams lp = item.itemView.getLayoutParams();
            LinearLayout.LayoutParams itemLp = lp instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) lp) : new LinearLayout.LayoutParams(-1, -2);
            itemLp.width = 0;
            itemLp.weight = 1;
            row.addView(item.itemView, itemLp);
            row.addView(row.menu, new LinearLayout.LayoutParams(-2, -1));
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, lp == null ? -2 : lp.height));
            return new Holder(row, item);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<>());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            final Holder h = (Holder) holder;
            h.item.position = position;
            h.item.type = h.type;
            inner.onBindViewHolder(h.item, position, payloads);
            ItemView row = (ItemView) h.itemView;
            row.menu.removeAllViews();
            row.menuViews.clear();
            if (menuCreator == null) return;
            SwipeMenu left = new SwipeMenu();
            SwipeMenu right = new SwipeMenu();
            menuCreator.onCreateMenu(left, right, position);
            // Only the right menu gets views, so items added to the left menu are ignored. The
            // library also shows a left menu when a row is swiped right.
            for (SwipeMenuItem menuItem : right.mSwipeMenuItems) {
                TextView v = new TextView(row.getContext());
                v.setText(menuItem.text);
                v.setGravity(Gravity.CENTER);
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, menuItem.textSize);
                v.setBackground(new ColorDrawable(menuItem.backgroundColor));
                if (menuItem.image != 0) v.setCompoundDrawablesWithIntrinsicBounds(0, menuItem.image, 0, 0);
                v.setOnClickListener(x -> {
                    if (menuClickListener != null) menuClickListener.onItemClick(new SwipeMenuBridge(row.menu), h.getAdapterPosition());
                });
                row.menu.addView(v, new LinearLayout.LayoutParams(menuItem.width, menuItem.height));
                row.menuViews.add(v);
            }
        }
    }

    @Override
    public ViewHolder findViewHolderForLayoutPosition(int position) {
        ViewHolder h = super.findViewHolderForLayoutPosition(position);
        return h instanceof Holder ? ((Holder) h).item : h;
    }

    @Override
    public ViewHolder getChildViewHolder(View child) {
        ViewHolder h = super.getChildViewHolder(child);
        return h instanceof Holder ? ((Holder) h).item : h;
    }

    public static class Holder extends ViewHolder {
        public final ViewHolder item;

        public Holder(View row, ViewHolder item) {
            super(row);
            this.item = item;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return swipe(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = super.onTouchEvent(e);
        return swipe(e) || handled || e.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /** A sideways drag past the touch slop shows (left) or hides (right) the menu of the row it began on. */
    public boolean swipe(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            return false;
        }
        float dx = e.getX() - downX;
        if (e.getActionMasked() != MotionEvent.ACTION_MOVE || Math.abs(dx) <= slop || Math.abs(dx) <= Math.abs(e.getY() - downY)) {
            return false;
        }
        float y = downY + getScrollY();
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child instanceof ItemView && y >= child.getTop() && y < child.getBottom()) {
                ItemView row = (ItemView) child;
                // The menu jumps straight to visible or gone once the drag passes the slop. In the
                // library, the menu follows the finger and settles open or closed on release.
                if (!row.menuViews.isEmpty()) row.menu.setVisibility(dx < 0 ? VISIBLE : GONE);
            }
        }
        return true;
    }
}

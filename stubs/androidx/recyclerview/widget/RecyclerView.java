// Stand-in for androidx RecyclerView (not served by a registry): a ViewGroup that creates and binds
// one view holder per adapter item and lays them all out in a list or grid through its
// LayoutManager. No recycling; scrolling is the plain View scroll offset.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    public Adapter adapter;
    public LayoutManager layout;
    public final List<ViewHolder> holders = new ArrayList<>();
    public final List<ItemDecoration> decorations = new ArrayList<>();
    public final List<OnScrollListener> scrollListeners = new ArrayList<>();
    public final State state = new State();
    public final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Rebinds every item and rebuilds the child views at once, inside the notify call,
            // where androidx RecyclerView only marks the data changed and rebinds in its next
            // layout pass.
            sync();
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            // A change with no payload rebinds the whole list through sync, not only start to
            // start + count as androidx does.
            if (payload == null) {
                sync();
                return;
            }
            // With a payload, only the holders in range are rebound, and nothing is measured or
            // laid out again.
            for (int i = start; i < start + count && i < holders.size(); i++) {
                adapter.onBindViewHolder(holders.get(i), i, Collections.singletonList(payload));
            }
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(observer);
        }
        this.adapter = adapter;
        holders.clear();
        removeAllViews();
        if (adapter != null) {
            adapter.observers.add(observer);
        }
        sync();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        // A null layout manager throws NullPointerException on the next line, while androidx
        // accepts null. A manager already set on another list is not refused either, where
        // androidx throws IllegalArgumentException.
        this.layout = layout;
        layout.rv = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Scrolls so that the item at position starts at the top (left) edge, within the content. */
    public void scrollToPosition(int position) {
        if (layout != null) {
            layout.scrollToPositionWithOffset(position, 0);
        }
    }

    public ViewHolder getChildViewHolder(View child) {
        return ((LayoutParams) child.getLayoutParams()).holder;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.position;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** True while items are being bound, when the adapter must not change. */
    public boolean computing;

    public boolean isComputingLayout() {
        return computing;
    }

    /** Brings the holders in line with the adapter and binds every item; holders keep their view while the type stays. */
    public void sync() {
        // computing is set only while binding, and no notify call checks it. androidx RecyclerView
        // also counts layout as computing and throws IllegalStateException when the adapter is
        // notified then.
        computing = true;
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.type != type) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.type = type;
                if (i < holders.size()) {
                    holders.set(i, holder);
                } else {
                    holders.add(holder);
                }
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i, Collections.emptyList());
        }
        computing = false;
        while (holders.size() > count) {
            holders.remove(holders.size() - 1).position = NO_POSITION;
        }
        removeAllViews();
        for (ViewHolder holder : holders) {
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            addView(holder.itemView);
            ((LayoutParams) holder.itemView.getLayoutParams()).holder = holder;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean horizontal = layout != null && layout.horizontal();
        int content = fill(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec), false);
        setMeasuredDimension(resolveSize(horizontal ? content : cross, widthSpec),
                resolveSize(horizontal ? cross : content, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        fill(r - l, b - t, true);
        if (layout != null && layout.pending >= 0) {
            layout.scrollToPositionWithOffset(layout.pending, layout.pendingOffset);
        }
    }

    /** Widest (tallest) line across the scroll axis, set by fill. */
    public int cross;

    /**
     * Measures every child for a box of width x height and, when place is set, positions it:
     * items go in lines of span count along the scroll axis, each cell grown by its decoration
     * offsets. Gives the content length along the scroll axis.
     */
    public int fill(int width, int height, boolean place) {
        boolean horizontal = layout != null && layout.horizontal();
        int spans = layout == null ? 1 : Math.max(1, layout.spans());
        int crossSize = horizontal ? height - getPaddingTop() - getPaddingBottom() : width - getPaddingLeft() - getPaddingRight();
        int cell = crossSize / spans;
        int main = horizontal ? getPaddingLeft() : getPaddingTop();
        int line = 0;
        cross = 0;
        Rect offsets = new Rect();
        int count = getChildCount();
        for (int i = 0; i < count; i += spans) {
            line = 0;
            int lineCross = 0;
            for (int s = 0; s < spans && i + s < count; s++) {
                View child = getChildAt(i + s);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                offsets.setEmpty();
                for (ItemDecoration decoration : decorations) {
                    Rect more = new Rect();
                    decoration.getItemOffsets(more, child, this, state);
                    offsets.left += more.left;
                    offsets.top += more.top;
                    offsets.right += more.right;
                    offsets.bottom += more.bottom;
                }
                int marginsW = lp.leftMargin + lp.rightMargin + offsets.left + offsets.right;
                int marginsH = lp.topMargin + lp.bottomMargin + offsets.top + offsets.bottom;
                int cellW = horizontal ? 0 : cell;
                int cellH = horizontal ? cell : 0;
                child.measure(childSpec(lp.width, horizontal ? width : cellW, marginsW, horizontal),
                        childSpec(lp.height, horizontal ? cellH : height, marginsH, !horizontal));
                int w = child.getMeasuredWidth() + marginsW;
                int h = child.getMeasuredHeight() + marginsH;
                line = Math.max(line, horizontal ? w : h);
                lineCross += horizontal ? h : w;
                if (place) {
                    int x = horizontal ? main : getPaddingLeft() + s * cell;
                    int y = horizontal ? getPaddingTop() + s * cell : main;
                    x += lp.leftMargin + offsets.left;
                    y += lp.topMargin + offsets.top;
                    child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                }
            }
            main += line;
            cross = Math.max(cross, spans > 1 ? crossSize : lineCross);
        }
        cross += horizontal ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        return main + (horizontal ? getPaddingRight() : getPaddingBottom());
    }

    /** A child's spec on one axis; available 0 means unbounded, and a wrap_content along the scroll axis is unbounded too. */
    public static int childSpec(int size, int available, int margins, boolean alongScroll) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (available <= 0 || alongScroll && size == LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(Math.max(0, available - margins),
                size == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(c, this, state);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Always wrap_content on both axes. androidx asks its LayoutManager for these and throws
        // IllegalStateException when none is set.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public ViewHolder holder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** The item's layout position. */
        public int getViewLayoutPosition() {
            return holder == null ? NO_POSITION : holder.position;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int position = NO_POSITION;
        public int type;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        /** Every holder here keeps its item; nothing is recycled. */
        public final void setIsRecyclable(boolean recyclable) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // A second registration of the same observer is added again, where androidx throws
            // IllegalStateException for a duplicate or null observer.
            observers.add(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyItemRangeChanged(start, count, null);
        }

        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeChanged(start, count, payload);
            }
        }

        public final void notifyItemRemoved(int position) {
            // Removal is reported as a full data change, so observers get onChanged rather than
            // onItemRangeRemoved, and no removal animation runs.
            notifyDataSetChanged();
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int start, int count, Object payload) {
            onChanged();
        }
    }

    /** Places the items: a vertical list of one span unless a subclass says otherwise. */
    public abstract static class LayoutManager {
        public RecyclerView rv;
        /** A position to scroll to once the list is laid out, or -1. */
        public int pending = NO_POSITION;
        public int pendingOffset;

        public boolean horizontal() {
            return false;
        }

        public int spans() {
            return 1;
        }

        public View getChildAt(int index) {
            return rv == null ? null : rv.getChildAt(index);
        }

        public int getPosition(View view) {
            return rv.getChildAdapterPosition(view);
        }

        public void startSmoothScroll(SmoothScroller scroller) {
            // The scroller's snap preference is never read, so the target always lands at the
            // start edge, with no animation.
            scrollToPositionWithOffset(scroller.target, 0);
        }

        /** Scrolls the item at position to offset pixels from the start edge, kept within the content. */
        public void scrollToPositionWithOffset(int position, int offset) {
            if (rv == null || rv.getWidth() == 0 && rv.getHeight() == 0) {
                pending = position;
                pendingOffset = offset;
                return;
            }
            pending = NO_POSITION;
            if (position < 0 || position >= rv.getChildCount()) {
                return;
            }
            View child = rv.getChildAt(position);
            boolean h = horizontal();
            int content = rv.fill(rv.getWidth(), rv.getHeight(), false);
            int max = Math.max(0, content - (h ? rv.getWidth() : rv.getHeight()));
            int to = Math.max(0, Math.min(max, (h ? child.getLeft() - rv.getPaddingLeft() : child.getTop() - rv.getPaddingTop()) - offset));
            rv.scrollTo(h ? to : 0, h ? 0 : to);
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class SmoothScroller {
        public int target = NO_POSITION;

        public void setTargetPosition(int target) {
            this.target = target;
        }
    }

    /** Handed to decorations; carries nothing they read. */
    public static class State {
    }
}

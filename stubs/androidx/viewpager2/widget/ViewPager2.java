// Stand-in for androidx ViewPager2 (not served by a registry): shows the current page of a
// FragmentStateAdapter. Each page's fragment sits in its own FrameLayout, hosted by the adapter's
// FragmentManager; pages within the offscreen limit are created ahead, only the current one is
// visible and resumed. A horizontal drag turns one page, as setCurrentItem does.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    public FragmentStateAdapter adapter;
    public int currentItem, offscreenPageLimit;
    public boolean userInputEnabled = true;
    public final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    // position -> page container, its tag is the page's fragment
    public final SparseArray<FrameLayout> pages = new SparseArray<>();

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.pager = null;
            for (int i = 0; i < pages.size(); i++) removePage(pages.valueAt(i));
            pages.clear();
        }
        this.adapter = adapter;
        adapter.pager = this;
        currentItem = 0;
        update();
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getItemCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) return;
        currentItem = item;
        update();
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) callback.onPageSelected(item);
    }

    float downX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return userInputEnabled && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // Dragging left shows the next page, right the previous one.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
        }
        return userInputEnabled;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
    }

    // Drops pages past the item count, creates the pages near the current one, shows the current.
    public void update() {
        int count = adapter.getItemCount();
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.keyAt(i) >= count) {
                removePage(pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        for (int p = Math.max(0, currentItem - offscreenPageLimit); p < count && p <= currentItem + offscreenPageLimit; p++) {
            if (pages.get(p) != null) continue;
            FrameLayout box = new FrameLayout(getContext());
            Fragment fragment = adapter.createFragment(p);
            box.setTag(fragment);
            pages.put(p, box);
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.fm.add(box, fragment);
        }
        for (int i = 0; i < pages.size(); i++) {
            boolean current = pages.keyAt(i) == currentItem;
            FrameLayout box = pages.valueAt(i);
            box.setVisibility(current ? View.VISIBLE : View.GONE);
            Fragment fragment = (Fragment) box.getTag();
            fragment.inactive = !current;
            adapter.fm.update(fragment);
        }
    }

    void removePage(FrameLayout box) {
        removeView(box);
        adapter.fm.remove((Fragment) box.getTag());
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}

/*
 * Selects the matching tab in the collection activity's tabLayout each time the pager settles on a
 * page.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.zenribex.padjiaoxue.activity.MyCollectionActivity;

/**
 * Keeps the collection tabs in step with pager swipes.
 */
public class MyCollectionPageListener extends ViewPager2.OnPageChangeCallback {

    public final MyCollectionActivity activity;
    public MyCollectionPageListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // getTabAt returns null for a position without a tab, so the tab count must match the
        // pager's page count.
        activity.tabLayout.getTabAt(position).select();
    }
}

/*
 * Keeps the tab strip of ActivitiesInvolvedActivity in step with its ViewPager2. When a page is
 * selected, the tab at the same index is selected; the scroll callbacks only pass through to the
 * base class.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.zenribex.padjiaoxue.activity.ActivitiesInvolvedActivity;

public class ActivitiesPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ActivitiesInvolvedActivity activity;
    public ActivitiesPageChangeListener(ActivitiesInvolvedActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled (int position,
                                float positionOffset,
                                int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Precondition: the tab layout has a tab at every page index, because the result of
        // getTabAt is used without a null check.
        activity.tabLayout.getTabAt(position).select();
    }
}

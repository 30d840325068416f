/*
 * Keeps the tab bar in step with swipes: when the pager settles on a page, the radio button at the
 * same index in the host's tabGroup is checked; the other callbacks only defer to the base class.
 */
package app.ui.fragment;

import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page change listener that checks the tab of the selected page
 */
public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainTabFragment host;

    public PageChangeListener(MainTabFragment host) {
        this.host = host;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Adds nothing to the base behaviour; scroll state is not used here.
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Partial scroll offsets are ignored; only the final page selection updates the tabs.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Relies on tabGroup's children being RadioButtons in the same order as the pager's pages.
        super.onPageSelected(position);
        ((RadioButton) host.tabGroup.getChildAt(position)).setChecked(true);
    }
}

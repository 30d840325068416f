/*
 * Keeps the main screen's tab radio group in step with the ViewPager2: each time a page is
 * selected, the matching radio button is checked.
 */
package app.listeners;

import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import com.zenribex.padjiaoxue.activity.MainActivity;

public class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        int currItem = position;
        // For role 2 users, pages from index 2 onward map to the next child in the tab group. For
        // example, page 2 checks child 3 and page 3 checks child 4, while pages 0 and 1 map
        // directly.
        if (activity.user.getRole() == 2 && currItem >= 2) {
            currItem++;
        }
        //跳转之后
        RadioButton checkedRadioButton = (RadioButton) activity.tabGroup.getChildAt(currItem);
        checkedRadioButton.setChecked(true);
    }
}

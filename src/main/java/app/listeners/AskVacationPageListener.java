/*
 * Keeps AskVacationActivity's radio tab group and help icon in step with the pager. Each page
 * selection hides the help icon, checks the radio button whose index follows from the page, and
 * collapses the ask fragment's type options. The two scroll overrides only call the base class.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import com.zenribex.padjiaoxue.activity.AskVacationActivity;

public class AskVacationPageListener extends ViewPager2.OnPageChangeCallback {
    private final AskVacationActivity activity;

    public AskVacationPageListener(AskVacationActivity activity) {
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
        activity.helpIcon.setVisibility(View.GONE);
        // Page 2 shows the help icon only when hasAudit is set. Otherwise the index becomes 3, so
        // with hasAudit false, selecting page 2 checks the radio button at child index 3.
        if (position==2) {
            if (activity.hasAudit) {
                activity.helpIcon.setVisibility(View.VISIBLE);
            } else {
                position = 3;
            }
        }
        if (activity.hasAudit && position == 2) {
            activity.helpIcon.setVisibility(View.VISIBLE);
        }
        ((RadioButton) activity.tabGroup.getChildAt(position)).setChecked(true);
        activity.askFragment.collapseTypeOptions();
    }
}

package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LoginActivity;

/**
 * Ties LoginActivity's pager to its tab layout and background. Each page selection selects the tab
 * at the same index and swaps the background image: page 0 gets the classroom image and every
 * other page gets the student image.
 */
public class LoginPageListener extends ViewPager2.OnPageChangeCallback {
    private final LoginActivity activity;

    public LoginPageListener(LoginActivity activity) {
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
        // getTabAt returns null for an index past the last tab, so the pager must not have more
        // pages than the tab layout has tabs.
        activity.tabLayout.getTabAt(position).select();
        if (position == 0) {
            activity.backgroundLayout.setBackgroundResource(R.mipmap.classroom_login_bg);
        } else {
            activity.backgroundLayout.setBackgroundResource(R.mipmap.student_login_bg);
        }
    }
}

// Stand-in for androidx FragmentStateAdapter (not served by a registry): gives ViewPager2 a
// fragment per page; the pages live in the activity's FragmentManager.
package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentStateAdapter {
    public final FragmentManager fm;
    public ViewPager2 pager;

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        fm = fragmentActivity.getSupportFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    public abstract int getItemCount();

    public void notifyDataSetChanged() {
        if (pager != null) pager.update();
    }
}

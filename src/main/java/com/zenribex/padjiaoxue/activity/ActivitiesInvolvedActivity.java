/*
 * Shows three pages in a ViewPager2 under a TabLayout: a DiscussListFragment created with partake
 * set to true, and two ThemeCourseFragments created with themeType 1 and 2. Tab selections move
 * the pager through onTabSelected, and pager moves are passed to ActivitiesPageChangeListener with
 * this activity. ActivitiesBackClickListener handles the back button.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.FragmentListAdapter;
import app.ui.fragment.DiscussListFragment;
import app.ui.fragment.ThemeCourseFragment;
import app.listeners.ActivitiesBackClickListener;
import app.listeners.ActivitiesPageChangeListener;

import com.zenribex.padjiaoxue.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesInvolvedActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    public FragmentListAdapter pagerAdapter;
    public ViewPager2 viewPager;
    /**
     * The order of this list is the order the pager shows. onTabSelected maps tab position i to
     * fragments.get(i), so the tabs must follow the same order.
     */
    public List<Fragment> fragments;
    public TabLayout tabLayout;
    public TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activities_involved;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.top_bar).findViewById(R.id.top_bar_title);
        viewPager = findViewById(R.id.activities_involved_view_pager);
        tabLayout = findViewById(R.id.activities_involved_tab_layout);
        tabLayout.addOnTabSelectedListener(this);
        viewPager.registerOnPageChangeCallback(new ActivitiesPageChangeListener(this));
        // The back button is looked up on the whole layout, not inside top_bar as the title is.
        findViewById(R.id.back_btn).setOnClickListener(new ActivitiesBackClickListener(this));
        titleView.setText(R.string.activities_title);
        fragments = new ArrayList<>();
        Fragment discussListFragment = new DiscussListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("partake", true);

        discussListFragment.setArguments(bundle);
        fragments.add(discussListFragment);
        Fragment lessonPrepareFragment = new ThemeCourseFragment();
        Bundle prepareBundle = new Bundle();
        prepareBundle.putInt("themeType", 1);
        lessonPrepareFragment.setArguments(prepareBundle);
        fragments.add(lessonPrepareFragment);

        Fragment courseFragment = new ThemeCourseFragment();
        Bundle courseBundle = new Bundle();
        courseBundle.putInt("themeType", 2);
        courseFragment.setArguments(courseBundle);
        fragments.add(courseFragment);
        // The adapter is built after all three fragments are in the list, so it is handed the
        // complete list of pages.
        pagerAdapter = new FragmentListAdapter(this, fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 shows the discussion list, tab 1 the themeType 1 page and tab 2 the themeType 2
        // page.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

/*
 * Shows the user's collections as four fragment pages in a ViewPager2, driven by a TabLayout.
 * Selecting a tab moves the pager to the same index, and page changes go to
 * MyCollectionPageListener, so tab positions must match the order of the fragments list. The two
 * discussion pages are the same fragment class, told apart by a "collectType" argument of 1 or 2.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.FragmentListAdapter;
import app.ui.fragment.CollectedCourseFragment;
import app.ui.fragment.CollectionDiscussFragment;
import app.ui.fragment.CollectionMaterialFragment;
import app.listeners.MyCollectionCloseListener;
import app.listeners.MyCollectionPageListener;

import com.zenribex.padjiaoxue.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-收藏
 */
public class MyCollectionActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

	/** Tab布局 */
	public TabLayout tabLayout;
	/** 标题 */
	public TextView tvTitle;
	/** Tab切换的布局 */
	public ViewPager2 viewPager;
	/** 页面适配器 */
	public FragmentListAdapter pagerAdapter;
	/** Fragment列表 */
	public List<Fragment> fragments;

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_collection;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View viewTitle = findViewById(R.id.title_layout);
		tvTitle = viewTitle.findViewById(R.id.tv_title);
		viewPager = findViewById(R.id.viewpager_collection);
		tabLayout = findViewById(R.id.tablayout_collection);
		tabLayout.addOnTabSelectedListener(this);
		viewPager.registerOnPageChangeCallback(new MyCollectionPageListener(MyCollectionActivity.this));

		View ivClose = findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new MyCollectionCloseListener(MyCollectionActivity.this));

		tvTitle.setText(R.string.collection);

		fragments = new ArrayList<>();
		Fragment discussHomeFragment = new CollectionDiscussFragment();
		Bundle argumentsHome = new Bundle();
		// collectType 1 marks the first discussion page; the second instance below gets 2.
		argumentsHome.putInt("collectType", 1);
		discussHomeFragment.setArguments(argumentsHome);
		fragments.add(discussHomeFragment);

		Fragment discussFragment = new CollectionDiscussFragment();
		Bundle argument = new Bundle();
		argument.putInt("collectType", 2);
		discussFragment.setArguments(argument);
		fragments.add(discussFragment);
		// The course fragment is created before the material fragment but added after it, so the
		// pages run discussion 1, discussion 2, material, course.
		CollectedCourseFragment courseFragment = new CollectedCourseFragment();
		CollectionMaterialFragment materialFragment = new CollectionMaterialFragment();
		fragments.add(materialFragment);
		fragments.add(courseFragment);
		pagerAdapter = new FragmentListAdapter(this, fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void initView() {

	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// The tab position is used directly as the page index.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}

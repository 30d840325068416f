/*
 * Main tabbed screen. onCreate builds a fixed list of fragments, puts them in a ViewPager2 with
 * swiping turned off, and onCheckedChanged maps each RadioGroup tab to a page index. The work-list
 * page is added only when the user's role is not 2, so the later pages shift by one index, and the
 * tab mapping checks the same role so it matches. onCreate also posts a usage record whose type
 * depends on the from_welcome extra. Each onResume requests the user's personal info, and a second
 * back press within two seconds finishes every activity held by ActivityStack.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.util.CommonUtils;
import app.bus.ActivityStack;
import app.adapter.FragmentListAdapter;
import app.ui.fragment.CurriculumFragment;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.MainTabFragment;
import app.ui.fragment.NoticeFragment;
import app.ui.fragment.WorkListFragment;
import app.listeners.MainActivityRetryCallback;
import app.listeners.MainPageChangeListener;
import app.listeners.UserDetailCallback;
import app.net.ApiClient;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	public ViewPager2 viewPager;
	public RadioGroup tabGroup;
	public List<Fragment> fragments;
	/**
	 * Time in ms of the last back press that showed the exit toast; starting at 0 means the first
	 * press always shows it.
	 */
	public long lastBackPressTime = 0;
	public boolean exitFlag = false;
	public FragmentListAdapter pagerAdapter;
	public UserBean user;

	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View v) {
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void initView() {
	}

	public Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adjustStatusBarHeight();
		context = this;
		user = UserBean.getInstance();

		tabGroup = findViewById(R.id.rg_tab);
		viewPager = findViewById(R.id.view_pager);
		// With swiping off, pages change only through the tab group.
		viewPager.setUserInputEnabled(false);
		// Five is the largest page count built below, so every page stays loaded once it has been
		// created.
		viewPager.setOffscreenPageLimit(5); // 设置预加载页面数量
		tabGroup.setOnCheckedChangeListener(this);

		RadioButton rbWork = findViewById(R.id.rb_work);
		fragments = new ArrayList<>();
		Fragment fragment1 = new NoticeFragment();
		Bundle args1 = new Bundle();
		fragment1.setArguments(args1);

		Fragment fragment1_1 = new MainTabFragment();
		Bundle args1_1 = new Bundle();
		fragment1_1.setArguments(args1_1);
		Fragment fragment2 = new CurriculumFragment();
		Bundle args2 = new Bundle();
		fragment2.setArguments(args2);

		Fragment fragment3 = new WorkListFragment();
		Bundle args3 = new Bundle();
		fragment3.setArguments(args3);

		Fragment fragment4 = new HomeFragment();
		Bundle args4 = new Bundle();
		fragment4.setArguments(args4);

		// The page order is Notice, MainTab, then WorkList only when the role isn't 2, then
		// Curriculum and Home; onCheckedChanged depends on this order.
		fragments.add(fragment1);
		fragments.add(fragment1_1);

		// The work tab's visibility follows the same role test as the page list, so the tab is
		// hidden exactly when its page is missing.
		if (user.getRole()!=2){
			fragments.add(fragment3);
			rbWork.setVisibility(View.VISIBLE);
		}else {
			rbWork.setVisibility(View.GONE);
		}

		fragments.add(fragment2);
		fragments.add(fragment4);
		pagerAdapter = new FragmentListAdapter(this, fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.registerOnPageChangeCallback(new MainPageChangeListener(this));

		Intent intent = getIntent();
		// The extra defaults to false, so any launch without it sends the second record type.
		boolean isFromWelcome = intent.getBooleanExtra("from_welcome", false);
		String content = "";
		String userId = user != null ? user.getUuid() : "";
		if (isFromWelcome) {
			// 从WelcomeActivity跳转过来
			 content = "{\"pfId\":\"301\",\"type\":200200004,\"userId\":\""+userId+"\"}";

		} else {
			// 从其他页面跳转过来
			content = "{\"pfId\":\"301\",\"type\":200200005,\"userId\":\""+userId+"\"}";

		}

		Log.i("adaasasf",content);
		saveSoftData(this, content);

	}

	/**
	 * Posts the JSON content to the soft-data endpoint and gives the same content to
	 * MainActivityRetryCallback so it can be sent again; activity.context must already be set,
	 * which onCreate does before calling this.
	 */
	public static void saveSoftData(MainActivity activity, String content) {

		HttpApi.postJson("/basic/appUse/hero/save/soft/data", content, new StringCallback(activity.context, false, new MainActivityRetryCallback(activity, content)));
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
		// For role 2 the pages are Notice 0, MainTab 1, Curriculum 2 and Home 3, so rb_pressory
		// selects 2 and rb_curriculum selects 3; for other roles WorkList sits at 2 and those tabs
		// select 3 and 4.
		if (R.id.rb_notice == i) {
			viewPager.setCurrentItem(0);
		} else if (R.id.rb_home == i) {
			viewPager.setCurrentItem(1);
		} else if (R.id.rb_work == i) {
			viewPager.setCurrentItem(2);
		} else if (R.id.rb_pressory == i) {
			if (user.getRole()==2){
				viewPager.setCurrentItem(2);
			}else {
				viewPager.setCurrentItem(3);
			}

		} else if (R.id.rb_curriculum == i) {
			if (user.getRole()==2){
				viewPager.setCurrentItem(3);
			}else {
				viewPager.setCurrentItem(4);
			}
		}
	}

	/**
	 * 监听返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a first press at 10000 ms is more than 2000 after 0, so it only toasts and
			// stores 10000; a press at 11500 is 1500 later, so every stacked activity is finished.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				CommonUtils.showToast(context, R.string.press_again_exit);
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// 完全退出应用
				int size = ActivityStack.getInstance().activities.size();
				for (int i = 0; i < size; i++) {
					ActivityStack.getInstance().activities.get(i).finish();
				}
			}
			// Back is consumed in both branches, so the default handler never closes this activity
			// by itself.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so returning from the edit screens requests the profile
		// again; the body is a JSON object with only the userId key.
		HashMap<String, String> paraMap = new HashMap<>();
		paraMap.put("userId",user.getUuid());
		ApiClient.requestWithToken(context, "/user/edu/cloud/get/personal/info", user.getToken(), new JSONObject(paraMap).toString(), false,new UserDetailCallback(this));

	}


}

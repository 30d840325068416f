/*
 * Hosts a login fragment and a second fragment in a ViewPager2 driven by a TabLayout; selecting a
 * tab switches the page and the background. On each resume, the second tab is shown or hidden
 * based on a static application flag and a stored preference, by editing the shared fragments list
 * and notifying the adapter. When launched with from_welcome, it posts a fixed usage record
 * through saveSoftUsage. The back key needs two presses within two seconds, and the second press
 * finishes every activity in the ActivityStack.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.bus.ActivityStack;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.util.CommonUtils;
import app.adapter.FragmentListAdapter;
import app.ui.fragment.LoginFragment;
import app.ui.fragment.RegisterFragment;
import app.listeners.LoginPageListener;

import com.zenribex.padjiaoxue.application.WxTeacherApplication;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zenribex.padjiaoxue.R;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    public ConstraintLayout backgroundLayout;

    /**
     * Starts at 0, so the first back press always shows the exit tip.
     */
    public long lastBackPressTime;

    public RegisterFragment privacyFragment;
    public ViewPager2 viewPager;
    public FragmentListAdapter pagerAdapter;
    public List<Fragment> fragments;
    public TabLayout tabLayout;

    public boolean reported = false;

    /**
     * The second tab is kept only when hideSecondTab is false and the stored isPrivatiza flag is
     * false. The contains check stops repeated resumes from adding the same fragment twice.
     */
    public void updatePrivacyTab(boolean hideSecondTab) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_platform", MODE_PRIVATE);
        sharedPreferences.edit();
        boolean privatized = sharedPreferences.getBoolean("isPrivatiza", false);
        if (!hideSecondTab && !privatized) {
            if (!this.fragments.contains(this.privacyFragment)) {
                this.fragments.add(this.privacyFragment);
            }
            ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
        } else {
            // The tab view is made INVISIBLE rather than GONE, so its space in the tab strip is
            // kept.
            this.fragments.remove(this.privacyFragment);
            ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(1).setVisibility(View.INVISIBLE);
        }
        // The adapter is notified after the list changes so the pager adds or drops the second
        // page.
        this.pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Posts without a token; SoftUsageSaveCallback receives the activity, the retry flag and the
     * same JSON body.
     */
    public final void saveSoftUsage(String json, boolean retryUntilSaved) {
        HttpApi.postJson(
            "/basic/appUse/hero/save/soft/data",
            json,
            new StringCallback(this.context, false, new SoftUsageSaveCallback(this, retryUntilSaved, json)));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewPager = findViewById(R.id.view_pager);
        this.tabLayout = findViewById(R.id.tab_layout);
        this.backgroundLayout = findViewById(R.id.backgroundLayout);
        // ViewPager2's first child is its inner RecyclerView; the instanceof check guards the cast
        // before the overscroll effect is disabled.
        View childAt = this.viewPager.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        this.fragments = new ArrayList();
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setArguments(new Bundle());
        RegisterFragment registerFragment = new RegisterFragment();
        registerFragment.setArguments(new Bundle());
        // The same instance is kept so updatePrivacyTab can remove and re-add it and the contains
        // check can find it.
        this.privacyFragment = registerFragment;
        this.fragments.add(loginFragment);
        this.fragments.add(this.privacyFragment);
        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(this, this.fragments);
        this.pagerAdapter = fragmentListAdapter;
        this.viewPager.setAdapter(fragmentListAdapter);
        this.viewPager.registerOnPageChangeCallback(new LoginPageListener(this));
        this.tabLayout.addOnTabSelectedListener(this);
        if (getIntent().getBooleanExtra("from_welcome", false)) {
            saveSoftUsage("{\"pfId\":\"301\",\"type\":200200004,\"userId\":\"\"}", true);
        }
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is the back key; only the press (ACTION_DOWN) is handled.
        if (i == 4 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // A first press at time t shows the tip and stores t. A second press before t + 2000
            // ms finishes every stacked activity; a later press shows the tip again and resets the
            // time.
            if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
                CommonUtils.showToast(this.context, R.string.exit_app_tips);
                this.lastBackPressTime = System.currentTimeMillis();
            } else {
                int size = ActivityStack.getInstance().activities.size();
                for (int i2 = 0; i2 < size; i2++) {
                    ActivityStack.getInstance().activities.get(i2).finish();
                }
            }
            // Returning true consumes the back key, so the default back behavior never runs here.
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The second tab is hidden whenever faceSdkEnabled is false, and is also subject to the
        // stored flag.
        updatePrivacyTab(!WxTeacherApplication.faceSdkEnabled);
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabSelected(TabLayout.Tab tab) {
        TabLayout.Tab tabAt = this.tabLayout.getTabAt(0);
        // Any tab other than the first selects page 1.
        if (tab == tabAt) {
            this.viewPager.setCurrentItem(0);
            this.backgroundLayout.setBackgroundResource(R.drawable.login_bg);
            return;
        }
        this.viewPager.setCurrentItem(1);
        this.backgroundLayout.setBackgroundResource(R.drawable.register_bg);
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}

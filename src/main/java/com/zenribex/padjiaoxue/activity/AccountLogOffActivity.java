/*
 * Shows a log-off notice page whose only action opens AccountCancellationActivity, where the
 * captcha is requested and the cancellation is sent; the back button in the top bar closes this
 * page.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenribex.padjiaoxue.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;

public class AccountLogOffActivity extends BaseActivity implements View.OnClickListener {
	public TextView titleView;
	public Button logOffButton;

	@Override
	public int getLayoutId() {
		return R.layout.activity_account_log_off;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adjustStatusBarHeight();
		//顶部bar
		titleView = findViewById(R.id.top_bar).findViewById(R.id.top_bar_title);
		findViewById(R.id.top_bar).findViewById(R.id.back_btn).setOnClickListener(this);
		logOffButton = findViewById(R.id.account_log_off_btn);
		logOffButton.setOnClickListener(this);
	}

	@Override
	public void initView() {

	}

	@Override
	public void onResume() {
		super.onResume();
		titleView.setText(R.string.account_logout);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.account_log_off_btn:
				// This page does not finish itself here, so it stays beneath the cancellation
				// screen and is shown again when that screen closes.
				startActivity(new Intent(this.context, AccountCancellationActivity.class));
				break;
		}
	}
}

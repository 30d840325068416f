/*
 * Runs the last step of account cancellation: the user requests an SMS captcha for the phone
 * number stored in UserBean, types it in, and confirms. The captcha button posts the phone number,
 * and a successful reply starts AccountCancelCodeTimer with this activity. The confirm button
 * posts the captcha and phone number and, on success, calls ApiClient.logout and closes the page.
 * Both requests carry the UserBean token, and onDestroy cancels countDownTimer.
 */
package com.zenribex.padjiaoxue.activity;

import app.utils.AppUtils;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;
import app.listeners.AccountCancelCodeTimer;
import app.listeners.AccountCancellationTextWatcher;
import app.net.ApiClient;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class AccountCancellationActivity extends BaseActivity implements View.OnClickListener {
	public TextView titleView, usernameView;
	public EditText captchaInput;
	public Button logoutButton, sendCaptchaButton;
	public String phoneNumber;
	/**
	 * Created only after the captcha request succeeds. onDestroy cancels and clears it so its
	 * ticks stop once the activity is gone.
	 */
	public CountDownTimer countDownTimer;

	@Override
	public int getLayoutId() {
		return R.layout.activity_account_cancellation;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adjustStatusBarHeight();
		//顶部bar
		titleView = findViewById(R.id.top_bar).findViewById(R.id.top_bar_title);
		findViewById(R.id.top_bar).findViewById(R.id.back_btn).setOnClickListener(this);
		usernameView = findViewById(R.id.username_view);
		captchaInput = findViewById(R.id.account_cancellation_captcha_view);
		logoutButton = findViewById(R.id.account_cancellation_confirm_btn);
		sendCaptchaButton = findViewById(R.id.account_cancellation_captcha_btn);
		sendCaptchaButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		captchaInput.addTextChangedListener(new AccountCancellationTextWatcher(this));

	}

	@Override
	public void initView() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		titleView.setText(R.string.account_logout);
		phoneNumber = UserBean.getInstance().getUsername();
		usernameView.setText(phoneNumber);
		// The confirm button is disabled again on every resume. captchaInput has
		// AccountCancellationTextWatcher attached in onCreate to react to its text changes.
		logoutButton.setEnabled(false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.account_cancellation_captcha_btn:
				// Disabled before the request is sent, so further taps cannot send another request
				// while this one is pending.
				sendCaptchaButton.setEnabled(false);
				HashMap<String, String> datas = new HashMap<>();
				datas.put("phoneNumber", this.phoneNumber);
				datas.put("platformId", "301");
				ApiClient.postWithToken(this.context, "/user/edu/cloud/v3/send/logout/sms/captcha", UserBean.getInstance().getToken(), CommonUtils.toJson(datas), new ApiCallback() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(Response<String> response) {
						CommonUtils.showToast(AccountCancellationActivity.this.context,R.string.send_captcha_success);
						// A total of 60000 ms with a tick every 1000 ms gives 60 one-second ticks.
						countDownTimer = new AccountCancelCodeTimer(AccountCancellationActivity.this,60000, 1000);
						countDownTimer.start();
					}
				});
				break;
			case R.id.account_cancellation_confirm_btn:
				// Reuses the datas variable declared in the captcha case, because both cases share
				// the scope of the switch block. A fresh map is assigned so no key from the other
				// request is carried over.
				datas = new HashMap<>();
				// Captcha and phone number pass through AppUtils.encryptAes here, while the captcha request above
				// sends the phone number as it is.
				datas.put("captcha", AppUtils.encryptAes(captchaInput.getText().toString().trim()));
				datas.put("phoneNumber", AppUtils.encryptAes(this.phoneNumber));
				datas.put("platformId", "301");
				ApiClient.postWithToken(this.context, "/user/edu/cloud/v3/logout/user", UserBean.getInstance().getToken(), CommonUtils.toJson(datas), new ApiCallback() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(Response<String> response) {
						CommonUtils.showToast(AccountCancellationActivity.this.context,R.string.logout_success);
						// ApiClient.logout runs before finish, while the activity context is still
						// valid.
						ApiClient.logout(AccountCancellationActivity.this.context);
						AccountCancellationActivity.this.finish();
					}
				});
				break;
		}
	}
}

/*
 * Screen where a logged-in user sets, changes or unbinds an email address. onCreate finds the
 * views, routes every click to onClick, and uses the "isBound" intent extra to choose the title,
 * the bottom action label, whether unbind shows, and whether the email field is prefilled. The
 * submit button checks the email format and requests a verification code; the bottom action posts
 * the email plus code to the bind endpoint; unbind asks for confirmation and then calls
 * cancelBind. The public fields are shared with the text watchers and request callbacks, which are
 * each constructed with this activity.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;
import app.listeners.ConfigEmailClearCallback;
import app.listeners.ConfigEmailSendCallback;
import app.listeners.ConfigEmailSuccessCallback;
import app.listeners.EmailCodeInputWatcher;
import app.listeners.EmailWatcher;
import app.net.ApiClient;
import app.dialog2.ConfirmDialog;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.HashMap;
import java.util.regex.Pattern;

// 配置邮箱
public class ConfigEmailActivity extends BaseActivity implements View.OnClickListener {
	/******************************* 常量 ******************************/
	public static final int DEFAULT_INDEX = 0;

	/******************************* 成员变量 ******************************/
	public ImageView clearEmailView;	// 清理邮箱
	public Button submitButton;	// 提交按钮

	public EditText emailInput;	// 邮箱
	public EditText verCodeInput;	// 验证码

	public UserBean userBean;
	public TextView titleView;	// 标题
	public TextView unbindView;	// 解除绑定
	public TextView bottomActionView;	// 底部操作
	public ImageView clearCodeView;	// 清理验证码
	/**
	 * Overwritten in onCreate from the intent extra, so the initializer here never decides the
	 * mode.
	 */
	public boolean isBound = true;	// 是否绑定邮箱
	public boolean inputEnabled = true;	//输入框状态
	public boolean validating = false;

	/**
	 * 刷新提交按钮状态
	 */
	public final void refreshSubmitButton(){
		// Both conditions must hold: trimmed email length above zero and inputEnabled set, so an
		// email of only spaces, such as "   ", gives length 0 and disables the button.
		if (CommonUtils.getTrimmedLength(this.emailInput) > 0 && inputEnabled){
			this.submitButton.setEnabled(true);
		} else {
			this.submitButton.setEnabled(false);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Left null and only created in the branches that send a request.
		HashMap<String, String> params = null;
		
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.unbind:
			
			// On confirm, the unbind request is sent through cancelBind; cancel and "know" do
			// nothing.
			ConfirmDialog dialog = new ConfirmDialog(context);
			dialog.showContentResId(R.string.config_email_remind);
			dialog.listener = new ConfirmDialog.Listener() {
				@Override
				public void onCancel() {
				}

				@Override
				public void onConfirm() {
					cancelBind();
				}

				@Override
				public void onKnow() {
				}
			};
			
			break;
		case R.id.login_button:
			String email = this.emailInput.getText().toString().trim();

			//邮箱格式验证
			if (!Pattern.matches("^([a-zA-Z0-9_\\-\\.]+)([a-zA-Z0-9]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})$", email)) {
				// Bad format only shows a message and returns, so no request is sent.
				CommonUtils.show(context, R.string.nameerror);
				return;
			}
			// 发送验证码
			validating = false;
			params = new HashMap<>();
			CommonUtils.putTrimmedText(this.emailInput, params, "emailAddress");

			ApiClient.request(
					context,
					"/user/user/send/email",
					this.userBean.getToken(), CommonUtils.toJson(params),
					new ConfigEmailSendCallback(this));
			break;
		case R.id.clear_user:
			this.emailInput.setText("");
			break;
		case R.id.clear_psw:
			this.verCodeInput.setText("");
			break;
		case R.id.bottom_action_text:
			// 修改或绑定邮箱
			params = new HashMap<>();
			CommonUtils.putTrimmedText(this.emailInput, params, "emailAddress");
			// Both values are trimmed; the bind call sends the email and code together.
			CommonUtils.putTrimmedText(this.verCodeInput, params, "verCode");
			
			ApiClient.request(
					context,
					"/user/edu/cloud/bind/email",
					this.userBean.getToken(), CommonUtils.toJson(params),
					new ConfigEmailSuccessCallback(this));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//初始化
		this.titleView = (TextView) findViewById(R.id.header).findViewById(R.id.header_title);
		findViewById(R.id.header).findViewById(R.id.header_back).setOnClickListener(this);
		this.unbindView = (TextView) findViewById(R.id.unbind);
		this.bottomActionView = (TextView) findViewById(R.id.bottom_action_text);
		this.submitButton = (Button) findViewById(R.id.login_button);
		this.clearEmailView = (ImageView) findViewById(R.id.clear_user);
		this.clearCodeView = (ImageView) findViewById(R.id.clear_psw);
		this.emailInput = (EditText) findViewById(R.id.username);
		this.verCodeInput =(EditText) findViewById(R.id.et_validate_code);
		this.unbindView.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		this.bottomActionView.setOnClickListener(this);
		this.clearCodeView.setOnClickListener(this);
		this.clearEmailView.setOnClickListener(this);
		// Must be set before the bound check, because the unbound branch reads its detail bean.
		userBean = UserBean.getInstance();

		// 判断是否绑定了邮箱
		isBound = getIntent().getBooleanExtra("isBound", false);
		if (isBound) {
			this.titleView.setText(R.string.reset_email);
			this.unbindView.setVisibility(View.VISIBLE);
			this.bottomActionView.setText(R.string.get_validate_code);
		} else {
			this.titleView.setText(R.string.set_email);
			this.unbindView.setVisibility(View.GONE);
			this.bottomActionView.setText(R.string.bind);
			// Prefills the stored email, or an empty string when there is no detail bean.
			this.emailInput.setText(userBean.getDetailBean() != null ? userBean.getDetailBean().getEmail() : "");
		}
		// Runs after the prefill, so the button matches the prefilled text.
		refreshSubmitButton();
		
		// Watchers are added after the prefill, so setting the initial text does not trigger them.
		this.emailInput.addTextChangedListener(new EmailWatcher(this));
		this.verCodeInput.addTextChangedListener(new EmailCodeInputWatcher(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_config_email;
	}

	@Override
	public void initView() {
	}

	/**
	 * 取消绑定
	 */
	protected void cancelBind() {
		HashMap<String, String> params = new HashMap<>();
		// Calls getUserId on the detail bean without a null check.
		params.put("userId", this.userBean.getDetailBean().getUserId());
		// The account is unbound by sending an empty email to the account-modify endpoint.
		params.put("email", "");

		ApiClient.request(
				context,
				"/user/edu/cloud/mod/account",
				this.userBean.getToken(), CommonUtils.toJson(params),
				new ConfigEmailClearCallback(this));
	}
}

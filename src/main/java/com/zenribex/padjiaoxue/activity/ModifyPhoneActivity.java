/*
 * Changes the account's phone number through steps driven by onClick. First the entered password
 * is posted for checking. Then a new number of at least 11 trimmed characters that differs from
 * the current one is shown in a ConfirmDialog. Confirming stores the number in newPhone and
 * requests a verification code for it, and the send button posts newPhone with the entered code to
 * the mobile-change endpoint. Results go to callback objects built with this activity, and each
 * input has its own text watcher. onResume reloads the current number from UserBean and resets the
 * password area.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.dialog2.ConfirmDialog;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.util.CommonUtils;
import app.listeners.ModifyPhoneSuccessCallback;
import app.listeners.PhoneCodeCallback;
import app.listeners.PhoneInputEnableWatcher;
import app.listeners.PhonePasswordInputWatcher;
import app.listeners.PhoneModifyCallback;
import app.listeners.PhoneCodeInputWatcher;
import app.net.ApiClient;
import app.net.ResponseCallback;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleView, currentPhoneView;
    public EditText passwordInput, verCodeInput, phoneInput;
    public Button checkPasswordButton, confirmPhoneButton, sendCodeButton;
    public ImageView passwordToggle, passwordClear;
    public Group phoneGroup, codeGroup;
    public String currentPhone;
    /**
     * passwordVisible starts false to match the hidden-password input type that onResume sets.
     */
    public boolean passwordVisible = false, codeSent = false;
    public CountDownTimer countDownTimer;
    /**
     * Assigned only in the dialog's onConfirm, so it is null until a number has been confirmed.
     */
    public String newPhone;

    @Override
    public void onClick(View v) {
        HashMap<String, String> paramMap;
        switch (v.getId()) {
            case R.id.iv_clear_password:
                passwordInput.setText("");
                break;
            case R.id.iv_tag_password:
                passwordVisible = !passwordVisible;
                // The length is taken before the input type changes so the cursor can be put back
                // at the end afterwards.
                int position = passwordInput.getText().length();
                if (passwordVisible) {
                    passwordToggle.setImageResource(R.drawable.user_forget_pass);
                    // Both states combine the text class with a password variation.
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordToggle.setImageResource(R.drawable.user_forget_pass2);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                passwordInput.setSelection(position);
                break;
            case R.id.bt_check_pass:
                paramMap = new HashMap<>();
                paramMap.put("password", passwordInput.getText().toString().trim());
                // The token comes from UserBean here, and the body holds only the trimmed
                // password.
                ApiClient.postWithToken(context, "/user/user/check/password", UserBean.getInstance().getToken(), new JSONObject(paramMap).toString(), new ModifyPhoneSuccessCallback(this));
                break;
            case R.id.bt_send_mess:
                paramMap = new HashMap<>();
                // Sends the last confirmed number, not the current field text, so editing the
                // field after confirming doesn't change what is sent.
                paramMap.put("mobile", this.newPhone);
                paramMap.put("verCode", verCodeInput.getText().toString().trim());
                ApiClient.postWithToken(context, "/user/edu/cloud/mod/mobile", UserBean.getInstance().getToken(), new JSONObject(paramMap).toString(), new PhoneModifyCallback(this));
                break;
            case R.id.btn_confirm_phone:
                // Counts trimmed characters: a 10-character entry shows phone_number_length and
                // nothing is sent; no upper limit is checked here.
                int len = phoneInput.getText().toString().trim().length();
                if (len < 11) {
                    CommonUtils.showToast(context, R.string.phone_number_length);
                } else {

                    // The trimmed entry is compared with the number loaded in onResume; a match
                    // only shows modify_phone_same.
                    if (!this.phoneInput.getText().toString().trim().equals(this.currentPhone)) {
                        // From here the raw, untrimmed text is what gets shown; the trimmed text
                        // is stored and placed in the URL.
                        String content = this.phoneInput.getText().toString();
                        String format = String.format(getString(R.string.modify_phone_confirmation), content);
                        ConfirmDialog dialog = new ConfirmDialog(context);
                        dialog.contentView.setText(format);
                        dialog.showTitleResId(R.string.modify_phone_to);
                        ConfirmDialog.Listener listener = new ConfirmDialog.Listener() {

                            @Override
                            public void onConfirm() {
                                ModifyPhoneActivity activity = ModifyPhoneActivity.this;
                                // The number is read and trimmed again at confirm time, so it
                                // reflects the field when the user confirms, not when the dialog
                                // was built.
                                activity.newPhone = activity.phoneInput.getText().toString().trim();
                                Context activityContext = activity.context;
                                // The trimmed number is appended as the last path segment after
                                // "/phoneCaptcha/".
                                String url = new StringBuilder("/user/user/register/phoneCaptcha/")
                                        .append(activity.newPhone)
                                        .toString();
                                PhoneCodeCallback codeCallback = new PhoneCodeCallback(activity);
                                // An empty parameter map is passed, so the number travels only in
                                // the URL.
                                HttpApi.get(url, new HashMap<>(), new StringCallback(activityContext, true, new ResponseCallback(activityContext, codeCallback)));
                            }

                            // onKnow and onCancel do nothing, so leaving the dialog that way keeps
                            // newPhone unchanged.
                            @Override
                            public void onKnow() {
                            }

                            @Override
                            public void onCancel() {
                            }
                        };
                        dialog.listener = listener;
                    } else {
                        CommonUtils.showToast(context, R.string.modify_phone_same);
                    }
                }
                break;
            case R.id.btn_title_left:
                this.finish();
                break;
            default:
                break;
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBarHeight();
        View viewById = findViewById(R.id.include_top);
        titleView = viewById.findViewById(R.id.titlea);
        viewById = findViewById(R.id.include_top);
        viewById.findViewById(R.id.btn_title_left).setOnClickListener(this);
        passwordInput = findViewById(R.id.et_password);
        passwordToggle = findViewById(R.id.iv_tag_password);
        passwordClear = findViewById(R.id.iv_clear_password);
        checkPasswordButton = findViewById(R.id.bt_check_pass);
        verCodeInput = findViewById(R.id.et_verification_code);
        phoneInput = findViewById(R.id.et_phone_number);
        confirmPhoneButton = findViewById(R.id.btn_confirm_phone);
        sendCodeButton = findViewById(R.id.bt_send_mess);
        phoneGroup = findViewById(R.id.phone_group);
        codeGroup = findViewById(R.id.code_group);
        currentPhoneView = findViewById(R.id.tv_current_phone);
        checkPasswordButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        passwordClear.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        confirmPhoneButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(new PhonePasswordInputWatcher(this));
        phoneInput.addTextChangedListener(new PhoneInputEnableWatcher(this));
        verCodeInput.addTextChangedListener(new PhoneCodeInputWatcher(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and cleared on destroy so it doesn't keep running for a finished
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        currentPhone = UserBean.getInstance().getUsername();
        titleView.setText(R.string.modify_phone);
        currentPhoneView.setText(currentPhone);
        // On each resume the check button starts disabled and the toggle and clear icons start
        // hidden.
        checkPasswordButton.setEnabled(false);
        passwordToggle.setVisibility(View.GONE);
        passwordClear.setVisibility(View.GONE);
        // Each resume puts the field back into hidden-password input.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}

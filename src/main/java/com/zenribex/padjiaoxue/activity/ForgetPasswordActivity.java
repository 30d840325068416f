/*
 * Runs a two-step password reset: the user enters a username of at least 11 characters, requests
 * an SMS code and verifies it, then types a new password twice and submits it. Clicks are handled
 * in one onClick switch, each request goes through ApiClient.post with a callback that receives
 * the activity, and text watchers on the four inputs also receive it. The static helpers
 * updateNextButton and updateSubmitButton take the activity and enable each step's button only
 * when both of that step's fields are non-blank. The two Groups hold the username step and the
 * password step.
 */
package com.zenribex.padjiaoxue.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.util.CommonUtils;
import app.listeners.NewPasswordInputWatcher;
import app.listeners.ForgetPasswordCodeCallback;
import app.listeners.ForgetPasswordSuccessCallback;
import app.listeners.ForgetPasswordTextWatcher;
import app.listeners.ForgetPasswordVisibilityCallback;
import app.listeners.PasswordInputWatcher;
import app.listeners.SmsCodeInputWatcher;
import app.net.ApiClient;

import com.zenribex.padjiaoxue.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    public Group usernameGroup;
    public Group passwordGroup;

    public TextView titleText;

    public ImageView clearUsernameIcon;
    public ImageView clearCodeIcon;
    public ImageView clearNewPasswordIcon;
    public ImageView clearConfirmIcon;
    public ImageView toggleNewPasswordIcon;
    public ImageView toggleConfirmIcon;

    public EditText usernameInput;
    public EditText codeInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;

    public Button nextButton;
    public Button getCodeButton;
    public Button submitButton;

    /**
     * Both start false to match the masked input type set in onCreate.
     */
    public boolean newPasswordVisible = false;
    public boolean confirmPasswordVisible = false;

    public boolean resendEnabled = true;

    /**
     * Whitespace-only input counts as empty because both texts are trimmed before the length
     * check.
     */
    public static void updateNextButton(ForgetPasswordActivity activity) {
        if (activity.usernameInput.getText().toString().trim().length() > 0 && activity.codeInput.getText().toString().trim().length() > 0) {
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setEnabled(false);
        }
    }

    /**
     * Enables on any non-blank pair; length, equality and format are checked only when reset is
     * tapped.
     */
    public static void updateSubmitButton(ForgetPasswordActivity activity) {
        if (activity.newPasswordInput.getText().toString().trim().length() > 0 && activity.confirmPasswordInput.getText().toString().trim().length() > 0) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        adjustStatusBarHeight();
        usernameGroup = findViewById(R.id.group_username);
        passwordGroup = findViewById(R.id.group_pwd);
        nextButton = findViewById(R.id.btn_next);
        submitButton = findViewById(R.id.btn_reset);
        titleText = findViewById(R.id.title_layout).findViewById(R.id.title);
        getCodeButton = findViewById(R.id.btn_get_code);
        clearUsernameIcon = findViewById(R.id.btn_clear_username);
        clearCodeIcon = findViewById(R.id.btn_clear_code);
        clearNewPasswordIcon = findViewById(R.id.btn_clear_password);
        toggleNewPasswordIcon = findViewById(R.id.btn_show_password);
        clearConfirmIcon = findViewById(R.id.btn_clear_pwd_repeat);
        toggleConfirmIcon = findViewById(R.id.btn_show_pwd_repeat);
        usernameInput = findViewById(R.id.username);
        codeInput = findViewById(R.id.phone_code);
        // The layout id code is the new-password field; the SMS code field is phone_code.
        newPasswordInput = findViewById(R.id.code);
        confirmPasswordInput = findViewById(R.id.pwd_repeat);
        newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        titleText.setText(R.string.forget_pwd);
        // All three buttons start disabled, and nothing in this class enables getCodeButton again.
        nextButton.setEnabled(false);
        submitButton.setEnabled(false);
        getCodeButton.setEnabled(false);
        findViewById(R.id.title_layout).findViewById(R.id.back_btn).setOnClickListener(this);
        nextButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        clearUsernameIcon.setOnClickListener(this);
        clearCodeIcon.setOnClickListener(this);
        clearNewPasswordIcon.setOnClickListener(this);
        toggleNewPasswordIcon.setOnClickListener(this);
        clearConfirmIcon.setOnClickListener(this);
        toggleConfirmIcon.setOnClickListener(this);
        usernameInput.addTextChangedListener(new ForgetPasswordTextWatcher(this));
        codeInput.addTextChangedListener(new SmsCodeInputWatcher(this));
        newPasswordInput.addTextChangedListener(new NewPasswordInputWatcher(this));
        confirmPasswordInput.addTextChangedListener(new PasswordInputWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_next:
                // Sends the trimmed username and code to the check endpoint;
                // ForgetPasswordVisibilityCallback handles the reply.
                Map<String, String> checkPasswordParamsMap = new HashMap<>();
                checkPasswordParamsMap.put("username", usernameInput.getText().toString().trim());
                checkPasswordParamsMap.put("code", codeInput.getText().toString().trim());
                JSONObject checkPasswordParamsObj = new JSONObject(checkPasswordParamsMap);
                ApiClient.post(context, "/user/user/check/forgetPasswordCode", checkPasswordParamsObj.toString(), new ForgetPasswordVisibilityCallback(this));
                break;
            case R.id.btn_clear_username:
                usernameInput.setText("");
                break;
            case R.id.btn_get_code:
                int usernameLen = usernameInput.getText().toString().trim().length();
                // Only the trimmed length is checked, so a 10-character entry is rejected and any
                // 11 or more characters pass.
                if (usernameLen < 11) {
                    CommonUtils.showToast(context, R.string.input_right_phone);
                    return;
                }
                // Disabled before the request so repeated taps send no second code request.
                getCodeButton.setEnabled(false);
                // The username goes in the query string, escaped with Uri.encode, and the body is
                // empty.
                ApiClient.post(context, "/user/user/app/getForgetPassCode?username=" + Uri.encode(usernameInput.getText().toString().trim()), "", new ForgetPasswordCodeCallback(this));
                break;
            case R.id.btn_clear_code:
                codeInput.setText("");
                break;
            case R.id.btn_clear_password:
                newPasswordInput.setText("");
                break;
            case R.id.btn_show_password:
                newPasswordVisible = !newPasswordVisible;
                // The length is read before the input type changes so the cursor can be put back
                // at the end of the text afterwards.
                int newPasswordLen = newPasswordInput.getText().length();
                if (newPasswordVisible) {
                    toggleNewPasswordIcon.setImageResource(R.drawable.ic_see_false);
                    newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    toggleNewPasswordIcon.setImageResource(R.drawable.ic_see_true);
                    newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                newPasswordInput.setSelection(newPasswordLen);
                break;
            case R.id.btn_clear_pwd_repeat:
                confirmPasswordInput.setText("");
                break;
            case R.id.btn_show_pwd_repeat:
                confirmPasswordVisible = !confirmPasswordVisible;
                int confirmLen = confirmPasswordInput.getText().length();
                if (confirmPasswordVisible) {
                    toggleConfirmIcon.setImageResource(R.drawable.ic_see_false);
                    confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    toggleConfirmIcon.setImageResource(R.drawable.ic_see_true);
                    confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                confirmPasswordInput.setSelection(confirmLen);
                break;
            case R.id.btn_reset:
                // Checks run in order: trimmed length of at least 6 for both fields, e.g. "abc12"
                // fails with 5, then equality, then CommonUtils.isValidUsername on both; the first
                // failure shows its toast and stops.
                if (newPasswordInput.getText().toString().trim().length() < 6 || confirmPasswordInput.getText().toString().trim().length() < 6) {
                    CommonUtils.showToast(context, R.string.password_format_error);
                    return;
                }
                if (!newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {
                    CommonUtils.showToast(context, R.string.password_not_equals);
                    return;
                }
                if (!CommonUtils.isValidUsername(newPasswordInput.getText().toString().trim()) ||
                        !CommonUtils.isValidUsername(confirmPasswordInput.getText().toString().trim())) {
                    CommonUtils.showToast(context, R.string.password_format_error);
                    return;
                }
                Map<String, String> resetParamsMap = new HashMap<>();
                resetParamsMap.put("code", codeInput.getText().toString().trim());
                // The password is sent trimmed, so spaces typed at either end are not part of the
                // new password.
                resetParamsMap.put("password", newPasswordInput.getText().toString().trim());
                resetParamsMap.put("username", usernameInput.getText().toString().trim());
                ApiClient.post(context, "/user/user/app/forgetPassUpdate", new JSONObject(resetParamsMap).toString(), new ForgetPasswordSuccessCallback(ForgetPasswordActivity.this));
                break;
        }
    }
}

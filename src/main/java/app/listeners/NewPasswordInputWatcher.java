/*
 * Watches the new password field on the forgotten password screen. It toggles that field's clear
 * icon and asks the activity to re-evaluate the reset button after every change.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenribex.padjiaoxue.activity.ForgetPasswordActivity;

/**
 * Keeps the clear icon and the reset button in step with the new password field.
 */
public class NewPasswordInputWatcher implements TextWatcher {
    public final ForgetPasswordActivity activity;

    public NewPasswordInputWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed length is used, so a field holding only spaces keeps the clear icon hidden.
        activity.clearNewPasswordIcon.setVisibility(activity.newPasswordInput.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
        // This is the same static helper that PasswordInputWatcher calls, so both fields trigger
        // the same check.
        ForgetPasswordActivity.updateSubmitButton(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

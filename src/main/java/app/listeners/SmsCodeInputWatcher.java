/*
 * On every edit it shows the clear icon only while the trimmed code is non-empty, then lets the
 * activity recompute the next button.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenribex.padjiaoxue.activity.ForgetPasswordActivity;

/**
 * Keeps the clear icon and the next button in step with the SMS code field.
 */
public class SmsCodeInputWatcher implements TextWatcher {
    public final ForgetPasswordActivity activity;

    public SmsCodeInputWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than s. For example "  " trims to length 0, which hides the
        // icon.
        activity.clearCodeIcon.setVisibility(activity.codeInput.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
        // Runs after the icon update, on every change.
        ForgetPasswordActivity.updateNextButton(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

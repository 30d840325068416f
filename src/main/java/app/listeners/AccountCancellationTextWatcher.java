/*
 * Enables the account-cancellation logout button only while the captcha field holds text, and
 * checks again on every text change. It reads the activity's captchaInput rather than the callback
 * arguments, so the result is the same whichever field fired the event.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenribex.padjiaoxue.activity.AccountCancellationActivity;

import app.util.CommonUtils;

public class AccountCancellationTextWatcher implements TextWatcher {

    private final AccountCancellationActivity activity;

    public AccountCancellationTextWatcher(AccountCancellationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        int captchaLength = CommonUtils.textLength(activity.captchaInput);

        // Any length above zero counts as filled; a field cleared back to zero disables the button
        // again.
        if (captchaLength > 0) {

            activity.logoutButton.setEnabled(true);

        } else {

            activity.logoutButton.setEnabled(false);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Updates ForgetPasswordActivity's controls whenever the watched text changes. It shows the clear
 * icon only while the username has text and refreshes the next button. It enables the get-code
 * button only when a username is entered and resending is allowed.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.CommonUtils;
import com.zenribex.padjiaoxue.activity.ForgetPasswordActivity;

public class ForgetPasswordTextWatcher implements TextWatcher {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordTextWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is read from usernameInput, not from s, so the result is the same whichever
        // field fired.
        if (CommonUtils.getTextLength(activity.usernameInput) > 0) {
            activity.clearUsernameIcon.setVisibility(View.VISIBLE);
        } else {
            activity.clearUsernameIcon.setVisibility(View.GONE);
        }
        ForgetPasswordActivity.updateNextButton(activity);
        if (CommonUtils.getTextLength(activity.usernameInput) > 0 && activity.resendEnabled) {
            activity.getCodeButton.setEnabled(true);
        } else {
            activity.getCodeButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

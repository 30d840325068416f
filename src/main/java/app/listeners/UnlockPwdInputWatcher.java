package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenribex.padjiaoxue.activity.SetUnlockPwdActivity;

/**
 * Shows the clear button only while the password field holds text; submit needs 6 characters.
 */
public class UnlockPwdInputWatcher implements TextWatcher {
    public final SetUnlockPwdActivity activity;

    public UnlockPwdInputWatcher(SetUnlockPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Confirm only with a full 6-character password.
        activity.submitButton.setEnabled(s.length() == 6);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

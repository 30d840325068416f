/*
 * Re-checks PrivatizationSettingActivity's confirm control after every edit of a watched field,
 * through updateConfirmState.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenribex.padjiaoxue.activity.PrivatizationSettingActivity;

public class PrivatizationTextWatcher implements TextWatcher {
    public final PrivatizationSettingActivity activity;
    public PrivatizationTextWatcher(PrivatizationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each change, so the state stays right even when text is cleared.
        activity.updateConfirmState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Watches the verification code field of the email settings screen. After each change it shows or
 * hides the code's clear icon. It enables the bottom action only when the code field and the email
 * field both hold text and the activity's validating flag is true. It reads activity state only
 * and changes nothing else.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenribex.padjiaoxue.activity.ConfigEmailActivity;

import app.util.CommonUtils;

public class EmailCodeInputWatcher implements TextWatcher {
    public final ConfigEmailActivity activity;
    
    public EmailCodeInputWatcher(ConfigEmailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon follows the code field only.
        if (CommonUtils.textLength(this.activity.verCodeInput) > 0) {
            this.activity.clearCodeView.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearCodeView.setVisibility(View.GONE);
        }
        // Both fields must be non-empty and validating true. Both fields are checked here, not
        // just the code field.
        if (CommonUtils.textLength(this.activity.verCodeInput) > 0 &&
                CommonUtils.textLength(this.activity.emailInput) > 0 &&
                this.activity.validating) {
            // The validating flag is read only on a text change in this field, so a later change
            // to that flag alone does not update the button until the next edit.
            this.activity.bottomActionView.setEnabled(true);
        } else {
            this.activity.bottomActionView.setEnabled(false);
        }
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }
}

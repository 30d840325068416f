/*
 * Keeps the email form in step with its input: after each text change it shows the clear button
 * only while the field has text, then asks the activity to recompute the submit button's state.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenribex.padjiaoxue.activity.ConfigEmailActivity;

import app.util.CommonUtils;

public class EmailWatcher implements TextWatcher {
    public final ConfigEmailActivity activity;
    
    public EmailWatcher(ConfigEmailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is read from the activity's email field rather than from s.
        if (CommonUtils.textLength(this.activity.emailInput) > 0) {
            this.activity.clearEmailView.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearEmailView.setVisibility(View.GONE);
        }
        
        this.activity.refreshSubmitButton();
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }
}

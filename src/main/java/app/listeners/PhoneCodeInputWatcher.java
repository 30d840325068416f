package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.activity.ModifyPhoneActivity;

public class PhoneCodeInputWatcher implements TextWatcher {

    public final ModifyPhoneActivity activity;

    public PhoneCodeInputWatcher(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The button's state depends on verCodeInput, not on the charSequence argument or
        // phoneInput.
        // The send-code button is enabled whenever verCodeInput is non-empty and disabled when it
        // is empty.
        if (CommonUtils.textLength(activity.verCodeInput) > 0) {
            activity.sendCodeButton.setEnabled(true);
        } else {
            activity.sendCodeButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

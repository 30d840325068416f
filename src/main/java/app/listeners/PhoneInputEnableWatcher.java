package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.activity.ModifyPhoneActivity;

public class PhoneInputEnableWatcher implements TextWatcher {

    public final ModifyPhoneActivity activity;

    public PhoneInputEnableWatcher(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The field is read from the activity rather than from charSequence, so the state always
        // reflects phoneInput.
        // The confirm button is enabled only while a phone number is typed and no code has been
        // sent. Once codeSent is true, typing keeps it disabled.
        if (CommonUtils.textLength(activity.phoneInput) > 0 && !activity.codeSent) {
            activity.confirmPhoneButton.setEnabled(true);
        } else {
            activity.confirmPhoneButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

/*
 * On each edit of the phone field, shows or hides its clear button, enables the send-captcha
 * button only when the field has text, CommonUtils.getTextLength reports 11 and the owner's
 * canSendCaptcha flag is set, and then calls RegisterFragment.updateRegisterButton.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.util.CommonUtils;

public class PhoneInputWatcher implements TextWatcher {
    public final RegisterFragment owner;

    public PhoneInputWatcher(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(owner.phoneInput.getText())) {
            owner.clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            owner.clearPhoneButton.setVisibility(View.GONE);
        }
        // canSendCaptcha is checked on each keystroke, so with the flag false even 11 typed
        // characters leave the button disabled.
        if (!TextUtils.isEmpty(owner.phoneInput.getText()) && CommonUtils.getTextLength(owner.phoneInput) == 11 && owner.canSendCaptcha) {
            owner.sendCaptchaButton.setEnabled(true);
        } else {
            owner.sendCaptchaButton.setEnabled(false);
        }
        RegisterFragment.updateRegisterButton(owner);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

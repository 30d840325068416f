/*
 * Keeps the captcha field's clear button in step with its contents on each edit, then asks the
 * owning registration fragment to re-check its register button.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public class ClearButtonWatcher implements TextWatcher {
    public final RegisterFragment owner;

    public ClearButtonWatcher(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads the field itself rather than s, so it reflects the whole current text.
        if (!TextUtils.isEmpty(owner.captchaInput.getText())) {
            owner.clearCaptchaButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the button gives up its layout space while the field
            // is empty.
            owner.clearCaptchaButton.setVisibility(View.GONE);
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

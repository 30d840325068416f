/*
 * Shows the username clear button only while the username field holds text, and asks LoginFragment
 * to re-evaluate its login button on every text change.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Input clear button toggle watcher
 */
public class ClearInputWatcher implements TextWatcher {
    public final LoginFragment host;

    public ClearInputWatcher(LoginFragment host) {
        this.host = host;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The field is read directly rather than using charSequence, so the check reflects the
        // username field's current content.
        if (!TextUtils.isEmpty(host.usernameInput.getText())) {
            host.clearUsernameButton.setVisibility(View.VISIBLE);
        } else {
            host.clearUsernameButton.setVisibility(View.GONE);
        }
        // Runs after the clear button is updated on each keystroke, so the login button state
        // stays current with every edit.
        LoginFragment.updateLoginButton(host);
    }

    public void afterTextChanged(Editable s) {
    }
}

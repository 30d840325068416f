/*
 * Shows the clear and visibility buttons of the login password field only while it holds text, and
 * re-checks the login button after every change.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filter Input Watcher (For Password)
 */
public class LoginPasswordWatcher implements TextWatcher {
    public final LoginFragment host;

    public LoginPasswordWatcher(LoginFragment host) {
        this.host = host;
    }

    /**
     * Left empty on purpose: all the work happens in onTextChanged.
     */
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The check reads the field's current text, not the charSequence argument, so both buttons
        // follow what the field shows.
        if (TextUtils.isEmpty(host.passwordInput.getText()) || host.passwordInput.getText() == null) {
            host.clearPasswordButton.setVisibility(View.GONE);
            host.passwordVisibilityToggle.setVisibility(View.GONE);
        } else {
            host.clearPasswordButton.setVisibility(View.VISIBLE);
            host.passwordVisibilityToggle.setVisibility(View.VISIBLE);
        }
        // This runs on every change, including one that empties the field.
        LoginFragment.updateLoginButton(host);
    }

    public void afterTextChanged(Editable s) {
    }
}

/*
 * On each change to the password field, first re-checks the register button, then shows its toggle
 * and clear buttons only while the field holds text.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class RegisterPasswordWatcher implements TextWatcher {

    public final RegisterFragment fragment;

    public RegisterPasswordWatcher(RegisterFragment f) {
        this.fragment = f;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // This runs on every change, including one that empties the field.
        RegisterFragment.updateRegisterButton(fragment);
        // Uses the field's current text, not the text argument; any length of 1 or more shows both
        // buttons.
        if (fragment.passwordInput.getText().length() > 0) {
            fragment.togglePasswordButton.setVisibility(View.VISIBLE);
            fragment.clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            fragment.togglePasswordButton.setVisibility(View.GONE);
            fragment.clearPasswordButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

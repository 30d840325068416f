/*
 * On each change to the confirm-password field, first re-checks the register button, then shows
 * its toggle and clear buttons only while the field holds text.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class RegisterConfirmPasswordWatcher implements TextWatcher {
    public final RegisterFragment fragment;

    public RegisterConfirmPasswordWatcher(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // This runs before the visibility branch and on every change, empty text included.
        RegisterFragment.updateRegisterButton(this.fragment);
        if (this.fragment.confirmPasswordInput.getText().length() > 0) {
            this.fragment.toggleConfirmButton.setVisibility(View.VISIBLE);
            this.fragment.clearConfirmButton.setVisibility(View.VISIBLE);
            // The early return skips the hiding below, so length 0 is the only case that hides
            // both buttons.
            return;
        }
        this.fragment.toggleConfirmButton.setVisibility(View.GONE);
        this.fragment.clearConfirmButton.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

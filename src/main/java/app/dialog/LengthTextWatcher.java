/*
 * Keeps an InputDialog's confirm button enabled only while its input field holds at least six
 * characters, checking again on every text change.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.CommonUtils;

public class LengthTextWatcher implements TextWatcher {
    public final InputDialog dialog;

    public LengthTextWatcher(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Measures the field itself after the change has been applied, rather than using the
        // before or count arguments.
        if (CommonUtils.textLength(dialog.inputField) >= 6) {
            dialog.confirmButton.setEnabled(true);
        } else {
            dialog.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

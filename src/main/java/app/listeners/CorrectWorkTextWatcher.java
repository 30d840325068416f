/*
 * Re-checks whether CorrectWorkActivity's send control should be enabled on every text change, by
 * calling its static updateSendEnabled; the before and after hooks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenribex.padjiaoxue.activity.CorrectWorkActivity;

public class CorrectWorkTextWatcher implements TextWatcher {

    public final CorrectWorkActivity activity;

    public CorrectWorkTextWatcher(CorrectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The new characters are already in the text when this runs, so updateSendEnabled sees the
        // current input.
        CorrectWorkActivity.updateSendEnabled(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

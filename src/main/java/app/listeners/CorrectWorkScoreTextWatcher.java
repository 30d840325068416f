/*
 * Keeps CorrectWorkActivity's submit control in step with the score field: each edit asks the
 * activity to re-check whether submitting is allowed.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenribex.padjiaoxue.activity.CorrectWorkActivity;

public class CorrectWorkScoreTextWatcher implements TextWatcher {
    public final CorrectWorkActivity activity;

    public CorrectWorkScoreTextWatcher(CorrectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, deletions included, so clearing the score also re-checks.
        activity.updateSubmitEnabled();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Keeps ReportActivity's counter text equal to the trimmed length of contentEdit's text, refreshed
 * on every text change.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenribex.padjiaoxue.activity.ReportActivity;

public class ReportWordCountTextWatcher implements TextWatcher {

    public final ReportActivity activity;

    public ReportWordCountTextWatcher(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count comes from the field, not from s, and leading and trailing spaces are dropped,
        // so "  ab " shows 2.
        activity.countText.setText("" + activity.contentEdit.getText().toString().trim().length());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

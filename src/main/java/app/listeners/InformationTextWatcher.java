/*
 * Keeps AddInformationActivity's title counter and commit state current as the title is edited.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenribex.padjiaoxue.activity.AddInformationActivity;

public class InformationTextWatcher implements TextWatcher {
    public final AddInformationActivity activity;

    public InformationTextWatcher(AddInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length comes from edit_inform_title, not s, and is shown against 120, so a
        // 15-character title shows 15/120.
        int text = activity.edit_inform_title.getText().toString().length();
        activity.subtitleView.setText(text + "/120");
        // The commit state is re-checked on each edit, so it follows the title as it changes.
        activity.refreshCommitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Keeps the feedback screen's character counter in step with the content field by writing the
 * trimmed content length into countText on every text change.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenribex.padjiaoxue.activity.FeedBackActivity;

import app.util.CommonUtils;

public class FeedBackTextWatcher implements TextWatcher {

    private final FeedBackActivity activity;

    public FeedBackTextWatcher(FeedBackActivity activity) {

        this.activity = activity;
    }

    @Override

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The length is taken after trimming, so leading and trailing spaces are not counted; for
        // example, "  hi " shows 2.
        activity.countText.setText(CommonUtils.builder("").append(activity.contentInput.getText().toString().trim().length()).toString());
    }

    @Override

    public void afterTextChanged(Editable s) {

    }
}

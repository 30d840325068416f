/*
 * Watches the hotspot password field and keeps its helper icons in step with whether the field
 * holds text.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.activity.HotSpotActivity;

public class HotSpotPasswordWatcher implements TextWatcher {
    public final HotSpotActivity activity;
    public HotSpotPasswordWatcher(HotSpotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The test reads passwordInput from the activity rather than the s argument. Text hides
        // the error tip and shows the eye and clear icons; an empty field hides the two icons but
        // leaves the error tip as it was.
        if (CommonUtils.textLength(activity.passwordInput)>0){
            activity.errorTip.setVisibility(View.GONE);
            activity.eyeIcon.setVisibility(View.VISIBLE);
            activity.clearButton.setVisibility(View.VISIBLE);
        }else{

            activity.clearButton.setVisibility(View.GONE);
            activity.eyeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

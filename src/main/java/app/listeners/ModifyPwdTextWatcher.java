/*
 * Shows the clear control and the confirm toggle while the old-password field is non-empty and
 * hides both when it is empty, then asks the activity to recompute the submit button state.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenribex.padjiaoxue.activity.ModifyPwdActivity;

import app.util.CommonUtils;

public class ModifyPwdTextWatcher implements TextWatcher {

    private final ModifyPwdActivity activity;

    public ModifyPwdTextWatcher(ModifyPwdActivity activity) {

        this.activity = activity;

    }

    @Override

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads oldPwdInput no matter which field fired the event.
        int length = CommonUtils.textLength(activity.oldPwdInput);

        if (length > 0) {

            activity.clearOldPwd.setVisibility(View.VISIBLE);

            activity.toggleNewPwdConfirm.setVisibility(View.VISIBLE);

        } else {

            activity.clearOldPwd.setVisibility(View.GONE);

            activity.toggleNewPwdConfirm.setVisibility(View.GONE);

        }

        // Runs on every change, after the visibility updates, so the submit state follows each
        // edit.
        ModifyPwdActivity.updateSubmitState(activity);

    }

    @Override

    public void afterTextChanged(Editable s) {

    }
}

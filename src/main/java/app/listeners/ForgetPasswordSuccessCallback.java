/*
 * Ends the password reset flow. When the change request succeeds, it shows a confirmation toast,
 * opens LoginActivity and finishes ForgetPasswordActivity, which removes that screen from the back
 * stack.
 */
package app.listeners;

import android.content.Intent;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ForgetPasswordActivity;
import com.zenribex.padjiaoxue.activity.LoginActivity;
import com.lzy.okgo.model.Response;

public class ForgetPasswordSuccessCallback implements ApiCallback {
    private final ForgetPasswordActivity activity;

    public ForgetPasswordSuccessCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.password_change_success);
        activity.startActivity(new Intent(activity.context, LoginActivity.class));
        // finish is called after startActivity, so the login screen is launched while this
        // activity is still alive.
        activity.finish();
    }
}

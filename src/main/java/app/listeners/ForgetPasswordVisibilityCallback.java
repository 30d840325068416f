/*
 * Swaps ForgetPasswordActivity from its username group to its password group once the request
 * succeeds. It also hides both clear icons so they do not remain visible from the earlier inputs.
 */
package app.listeners;

import android.view.View;

import app.http.callback.ApiCallback;

import com.zenribex.padjiaoxue.activity.ForgetPasswordActivity;
import com.lzy.okgo.model.Response;

public class ForgetPasswordVisibilityCallback implements ApiCallback {
    private final ForgetPasswordActivity activity;

    public ForgetPasswordVisibilityCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        activity.usernameGroup.setVisibility(View.GONE);
        activity.passwordGroup.setVisibility(View.VISIBLE);
        activity.clearUsernameIcon.setVisibility(View.GONE);
        activity.clearCodeIcon.setVisibility(View.GONE);
    }
}

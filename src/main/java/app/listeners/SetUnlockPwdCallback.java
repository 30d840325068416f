/*
 * Applies a new unlock password once the server accepts it. The password given at construction is
 * written into the activity's detailBean, and then the activity is closed. Nothing changes locally
 * before that success.
 */
package app.listeners;

import app.http.callback.ApiCallback;

import com.zenribex.padjiaoxue.activity.SetUnlockPwdActivity;
import com.lzy.okgo.model.Response;

public class SetUnlockPwdCallback implements ApiCallback {
    private final SetUnlockPwdActivity activity;
    private final String password;

    public SetUnlockPwdCallback(SetUnlockPwdActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        activity.detailBean.setLockPassword(password);
        activity.finish();
    }
}

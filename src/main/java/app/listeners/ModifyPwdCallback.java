/*
 * Handles the password-change request for ModifyPwdActivity. On success it shows a confirmation
 * toast and closes the activity; on start it does nothing.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ModifyPwdActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

public class ModifyPwdCallback implements ApiCallback {
    public final ModifyPwdActivity activity;
    public ModifyPwdCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.modify_pwd_ok);
        // The screen closes only after the success toast is queued, so the message still appears
        // over the previous screen.
        activity.finish();
    }
}

/*
 * Reacts to the request that sends a verification SMS from ForgetPasswordActivity. On success it
 * shows a toast, clears the activity's resendEnabled flag and starts an SmsCountdownTimer with
 * 60000 and 1000 as its two arguments.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ForgetPasswordActivity;
import com.lzy.okgo.model.Response;

public class ForgetPasswordCodeCallback implements ApiCallback {
    private final ForgetPasswordActivity activity;

    public ForgetPasswordCodeCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.getCodeButton.setEnabled(true);
    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.sms_send_success);
        // The flag is cleared before the timer starts, so it is already false when the countdown
        // begins.
        activity.resendEnabled = false;
        // 开启定时器
        new SmsCountdownTimer(activity, 60000L, 1000L).start();
    }
}

/*
 * Once the verification code request succeeds, disables the confirm button, shows a toast, marks
 * the code as sent and starts a 60 second countdown that ticks every second, keeping the timer on
 * the activity.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ModifyPhoneActivity;
import com.lzy.okgo.model.Response;

public class PhoneCodeCallback implements ApiCallback {
    public final ModifyPhoneActivity activity;
    
    public PhoneCodeCallback(ModifyPhoneActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onSuccess(Response<String> response) {
        this.activity.confirmPhoneButton.setEnabled(false);
        CommonUtils.showToast(this.activity.context, R.string.confirm_code_suc);
        activity.codeSent = true;
        this.activity.countDownTimer = new PhoneCountdownTimer(activity, 60000, 1000).start();
    }
}

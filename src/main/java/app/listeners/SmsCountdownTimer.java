/*
 * Counts down before the verification code can be requested again on the forgot-password screen.
 * The get-code button shows the remaining whole seconds, and it is re-enabled when time runs out.
 */
package app.listeners;

import android.os.CountDownTimer;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ForgetPasswordActivity;

public class SmsCountdownTimer extends CountDownTimer {

    public final ForgetPasswordActivity activity;

    public SmsCountdownTimer(ForgetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,999 ms left shows as 4.
        activity.getCodeButton.setText(CommonUtils.builderOf("").append(millisUntilFinished / 1000).toString());
    }

    @Override
    public void onFinish() {
        // At the end, resendEnabled is set, the button text goes back to its tip string, and the
        // button can be tapped again.
        activity.resendEnabled = true;
        activity.getCodeButton.setText(R.string.forget_get_code_tip);
        activity.getCodeButton.setEnabled(true);
    }
}

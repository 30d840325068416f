/*
 * Counts down the resend wait on the phone screen: each tick shows the whole seconds left on the
 * confirm button, and on finish the code is marked unsent and the button is re-enabled with its
 * resend label.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ModifyPhoneActivity;

public class PhoneCountdownTimer extends CountDownTimer {
    public final ModifyPhoneActivity activity;
    
    public PhoneCountdownTimer(ModifyPhoneActivity activity, long millisInFuture,
                               long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity= activity;
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.confirmPhoneButton != null) {
            // Integer division truncates, so 59500 ms left shows as 59.
            activity.confirmPhoneButton.setText(millisUntilFinished / 1000 + "");
        }
    }
    
    @Override
    public void onFinish() {
        activity.codeSent = false;
        if (activity.confirmPhoneButton != null) {
            activity.confirmPhoneButton.setText(R.string.re_confirm);
            activity.confirmPhoneButton.setEnabled(true);
        }
    }
}

/*
 * Counts down the wait before another verification code can be requested. It shows the whole
 * seconds left on the activity's send button, and when time runs out it restores the button's
 * label and enables it again. Both callbacks do nothing if the button is null.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AccountCancellationActivity;

import app.util.CommonUtils;

/**
 * 计时器：倒计时刷新验证码
 */
public class AccountCancelCodeTimer extends CountDownTimer {
    public final AccountCancellationActivity activity;

    public AccountCancelCodeTimer(AccountCancellationActivity activity,
                                  long millisInFuture,
                                  long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millis) {
        if (activity.sendCaptchaButton != null) {
            // Integer division truncates, so 42,700 ms left shows "42".
            activity.sendCaptchaButton.setText(
                    CommonUtils.newBuilder("").append(millis / 1000).toString());
        }
    }

    @Override
    public void onFinish() {
        if (activity.sendCaptchaButton != null) {
            activity.sendCaptchaButton.setText(R.string.send_captcha);
            activity.sendCaptchaButton.setEnabled(true);
        }
    }
}

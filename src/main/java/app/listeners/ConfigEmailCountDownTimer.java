/*
 * Counts down before a new code can be sent during email setup, showing the whole seconds left on
 * the submit button. On finish it re-enables input and the button and restores the send-code
 * label.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ConfigEmailActivity;

import app.util.CommonUtils;

/**
 * 计时器：重新发送验证码
 */
public class ConfigEmailCountDownTimer extends CountDownTimer {
    public final ConfigEmailActivity activity;

    public ConfigEmailCountDownTimer(ConfigEmailActivity activity,
                                     long millisInFuture,
                                     long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millis) {
        // For example, 9,400 ms left shows "9".
        activity.submitButton.setText(CommonUtils.newBuilder("").append(millis / 1000).toString());
    }

    @Override
    public void onFinish() {
        activity.inputEnabled = true;
        activity.submitButton.setText(R.string.send_captcha);
        activity.submitButton.setEnabled(true);
    }
}

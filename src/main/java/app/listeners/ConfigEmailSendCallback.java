/*
 * Reacts to a successful request for an email verification code by locking the form and starting a
 * one-minute countdown.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ConfigEmailActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

/**
 * 回调：配置邮箱账号 发送验证码
 */
public class ConfigEmailSendCallback implements ApiCallback {
    public final ConfigEmailActivity activity;

    public ConfigEmailSendCallback(ConfigEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        // Input and the button stay locked until ConfigEmailCountDownTimer.onFinish unlocks them.
        activity.validating = true;
        activity.submitButton.setEnabled(false);
        CommonUtils.showToast(activity.context, R.string.captcha_sent);
        activity.inputEnabled = false;
        // 计时器：倒计时60s刷新验证码
        new ConfigEmailCountDownTimer(activity, 60000, 1000).start();
    }
}

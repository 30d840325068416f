/*
 * After a successful captcha request for RegisterFragment, stores the given code in presetPhone,
 * keeps the send button disabled and shows a sent message.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.R;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

public class SmsCodeCallback implements ApiCallback {
    public final RegisterFragment owner;
    public final String code;

    public SmsCodeCallback(RegisterFragment owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        this.owner.presetPhone = code;
        this.owner.sendCaptchaButton.setEnabled(false);
        CommonUtils.showToast(this.owner.context, R.string.captcha_sent_msg);
    }
}

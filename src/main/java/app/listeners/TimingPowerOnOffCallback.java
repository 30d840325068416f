package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.TimingPowerOnOffActivity;
import com.lzy.okgo.model.Response;

/**
 * @Description 教室定时开关机回调
 */
public class TimingPowerOnOffCallback implements ApiCallback {
    public final TimingPowerOnOffActivity activity;

    public TimingPowerOnOffCallback(TimingPowerOnOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    /**
     * Any successful response shows the setting-success toast and closes the screen. The body is
     * never inspected.
     */
    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.setting_success);
        activity.finish();
    }
}

/*
 * Shows the device_body toast after a successful ScreenControlActivity request, whatever the body
 * holds, and the start hook does nothing.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ScreenControlActivity;
import com.lzy.okgo.model.Response;

public class ScreenControlToastCallback implements ApiCallback {
    public final ScreenControlActivity activity;

    public ScreenControlToastCallback(ScreenControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.device_body);
    }

    @Override
    public void onStart() {

    }
}

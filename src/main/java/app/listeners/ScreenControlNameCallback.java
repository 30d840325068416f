/*
 * Confirms a device rename from ScreenControlActivity with a toast that includes the new name, and
 * the response body is not read.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ScreenControlActivity;
import com.lzy.okgo.model.Response;

public class ScreenControlNameCallback implements ApiCallback {
    public final ScreenControlActivity activity;
    /**
     * Kept from the request for the toast, so a name like Room 1 is formatted into the
     * device_modify_name string.
     */
    public final String deviceName;
    public ScreenControlNameCallback(ScreenControlActivity activity, String deviceName) {
        this.activity = activity;
        this.deviceName = deviceName;
    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToastMessage(activity.context,
                String.format(activity.getString(R.string.device_modify_name),deviceName));
    }

    @Override
    public void onStart() {

    }
}

/*
 * Handles the reply when PrivatizationSettingActivity submits its settings. It shows a wait toast
 * at start and a failure toast on a transport error or a non-200 code. On 200 it has the activity
 * save its settings and then closes it.
 */
package app.listeners;

import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PrivatizationSettingActivity;
import com.lzy.okgo.model.Response;
import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivatizationSaveCallback extends ResponseHandler<String> {
    public final PrivatizationSettingActivity activity;
    public PrivatizationSaveCallback(PrivatizationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.fail_to_set_private);
    }

    @Override
    public void onStart() {
        CommonUtils.showToast(activity.context, R.string.wait_a_moment);
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject json = new JSONObject(response.body());
            int code = json.optInt("code");
            // optInt gives 0 for a missing code, which counts as a failure here.
            if (200 != code) {
                CommonUtils.showToast(activity.context, R.string.fail_to_set_private);
            } else {
                // Settings are saved only after the server accepts them, and a non-200 reply
                // leaves the screen open for another try.
                activity.saveSettings();
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {

    }
}

/*
 * Handles the reply to deleting the selected resources on the test resource screen. A loading
 * toast appears at start, and code 200 removes the selected items from the screen. Code 403 goes
 * to the forbidden handler, and other codes toast errorMsg.
 */
package app.listeners;

import android.util.Log;

import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.TestResourceActivity;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class TestResourceDeleteCallback extends ResponseHandler<String> {

    public final TestResourceActivity activity;

    public TestResourceDeleteCallback(TestResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.toastResource(activity.context, R.string.dialog_loading, activity.context);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        String json = response.body();
        try {
            JSONObject object = new JSONObject(json);
            int code = object.optInt("code");
            String msg = object.optString("errorMsg");
            if (code == 200) {
                // Items leave the screen only after the server returns 200. The activity's
                // hasLoaded flag is not reset here.
                TestResourceActivity.removeSelectedItems(activity);
            } else if (code == 403) {
                ApiClient.handleForbidden(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context,msg);
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged, and the selection stays on screen.
            e.printStackTrace();
        }
    }

    /**
     * A failed request does nothing, so the selected items remain listed.
     */
    @Override
    public void onError(Response<String> response) {

    }
}

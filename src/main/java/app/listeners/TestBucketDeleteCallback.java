/*
 * Handles the reply to deleting the selected test resources. The body is logged first, then its
 * "code" picks the outcome: 200 drops the selected rows from the screen, 403 ends the session
 * through ApiClient, and any other code shows the server's errorMsg. onError and onFinish do
 * nothing.
 */
package app.listeners;

import android.util.Log;

import app.net.ApiClient;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.TestResourceActivity;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success removes the selected items locally; it does not reload the list.
 */
public class TestBucketDeleteCallback extends ResponseHandler<String> {
    private final TestResourceActivity activity;

    public TestBucketDeleteCallback(TestResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.showMessage(activity.context, R.string.net_connection_error, activity.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        try {
            JSONObject object = new JSONObject(response.body());
            // A missing code reads as 0, so it falls through to the toast branch.
            int code = object.optInt("code");
            String errorMsg = object.optString("errorMsg");
            if (code == 200) {
                // Removal happens only on 200. Other codes and parse failures leave the selection
                // in place.
                TestResourceActivity.removeSelectedItems(activity);
            } else if (code == 403) {
                // handleUnauthorized shows the token-expired toast, clears the saved user, closes
                // every screen and opens the login screen.
                ApiClient.handleUnauthorized(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onFinish() {
    }
}

/*
 * Handles the reply to a push request from PushActivity. On code 200 it calls
 * pushBucketToTeachers(true) and leaves the loading indicator up. The 403 path, other codes, an
 * unparsable body and onError each dismiss the indicator first. Code 403 then goes to
 * ApiClient.handleUnauthorized, and other codes show errorMsg as a toast.
 */
package app.listeners;

import android.util.Log;

import app.net.ApiClient;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PushActivity;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRequestCallback extends ResponseHandler<String> {
    private final PushActivity activity;

    public PushRequestCallback(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        PushActivity.dismissLoading(activity);
        CommonUtils.showMessage(activity.context, R.string.net_connection_error, activity.context);
    }

    @Override
    public void onError(Response<String> response) {
        // A failed request only dismisses the loading indicator, and no message is shown here.
        PushActivity.dismissLoading(activity);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        try {
            JSONObject object = new JSONObject(response.body());
            int code = object.optInt("code");
            String errorMsg = object.optString("errorMsg");
            if (code == 200) {
                // The loading indicator stays up on this path while pushBucketToTeachers(true)
                // runs.
                activity.pushBucketToTeachers(true);
            } else if (code == 403) {
                PushActivity.dismissLoading(activity);
                ApiClient.handleUnauthorized(activity.context);
            } else {
                PushActivity.dismissLoading(activity);
                CommonUtils.showToastMessage(activity.context, errorMsg);
            }
        } catch (JSONException e) {
            // The indicator is dismissed here too, so a malformed body does not leave it showing.
            PushActivity.dismissLoading(activity);
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
    }
}

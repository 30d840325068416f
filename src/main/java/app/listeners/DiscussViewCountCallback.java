/*
 * Handles a string reply for DiscussDetailActivity by reading the body's "code" field. On 200 it
 * broadcasts an action for other screens to act on. On 403 it ends the session through
 * ApiClient.handleUnauthorized. Any other code toasts the server's errorMsg.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import app.net.ApiClient;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DiscussDetailActivity;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussViewCountCallback extends ResponseHandler<String> {
    private final DiscussDetailActivity activity;

    public DiscussViewCountCallback(DiscussDetailActivity activity) {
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
            // optInt gives 0 when "code" is missing or not a number, so such a body lands in the
            // last branch and toasts errorMsg. optString makes errorMsg "" when that key is
            // absent.
            int code = object.optInt("code");
            String errorMsg = object.optString("errorMsg");
            if (code == 200) {
                Intent intent = new Intent("ResearchRoomDetailActivity_add_num_discuss_action");
                activity.context.sendBroadcast(intent);
            } else if (code == 403) {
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

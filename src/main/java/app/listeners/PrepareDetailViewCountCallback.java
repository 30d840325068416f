/*
 * Handles the server reply to a request sent from the prepare detail screen. Code 200 sends the
 * broadcast action "ResearchRoomDetailActivity_add_num_prepare_action" through the activity
 * context. Code 403 hands off to token-expiry handling, and any other code shows the errorMsg
 * field. Error and finish do nothing, and JSON parse failures are only printed.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import app.net.ApiClient;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PrepareDetailActivity;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepareDetailViewCountCallback extends ResponseHandler<String> {

    private final PrepareDetailActivity activity;

    public PrepareDetailViewCountCallback(PrepareDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onStart() {
        CommonUtils.showToastResource(activity.context, R.string.upload_failed, activity.context);
    }

    @Override public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        String str = response.body();
        try {
            JSONObject jsonObject = new JSONObject(str);
            int code = jsonObject.optInt("code");
            // The message is read from errorMsg rather than msg, and optString gives an empty
            // string when that field is missing.
            String msg = jsonObject.optString("errorMsg");

            if (code == 200) {
                // 添加成功
                Intent intent = new Intent("ResearchRoomDetailActivity_add_num_prepare_action");
                // The broadcast carries only an action string and no extras, so only receivers
                // registered for that action react.
                activity.context.sendBroadcast(intent);
            } else if (code == 403) {
                ApiClient.handleTokenExpired(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override public void onError(Response<String> error) {
    }

    @Override public void onFinish() {
    }
}

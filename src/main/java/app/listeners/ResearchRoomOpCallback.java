/*
 * Handles the reply to a research-room operation for ResearchRoomDetailActivity. It shows a wait
 * toast on start, then logs and parses the JSON body on success. Code 200 hides the join button,
 * 403 sends the user to login, and any other code shows the server message. Error and finish do
 * nothing.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ResearchRoomDetailActivity;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import app.util.CommonUtils;

public class ResearchRoomOpCallback extends ResponseHandler<String> {
    public final ResearchRoomDetailActivity activity;
    public ResearchRoomOpCallback(ResearchRoomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.showStringToast(activity.context, R.string.str_wait, activity.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());

        final String data = response.body();
        try {
            ApiClient.logDebug("oklhh", data);
            JSONObject json = new JSONObject(data);
            // A missing code reads as 0 and falls into the message branch.
            int code = json.optInt("code");
            String msg = json.optString("errorMsg");
            // The message falls back from errorMsg to msg, so a body with only a msg field still
            // shows its text.
            if (TextUtils.isEmpty(msg)) {
                msg = json.optString("msg");
            }

            if (code == 200) {
                activity.joinButton.setVisibility(View.GONE);
            } else if (code == 403) {
                ApiClient.gotoLogin(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, msg);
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

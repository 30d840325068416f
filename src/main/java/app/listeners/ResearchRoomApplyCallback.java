/*
 * Handles the reply to a request to join a research room. It reads "code" and "msg" from the body.
 * Code 200 toasts the applySuccess string, 403 sends the user straight to login, and any other
 * code toasts msg.
 */
package app.listeners;

import android.util.Log;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ResearchRoomDetailActivity;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import app.util.CommonUtils;

/**
 * Handles the reply to a join application; the outcome follows the body's "code" field.
 */
public class ResearchRoomApplyCallback extends ResponseHandler<String> {
    public final ResearchRoomDetailActivity activity;
    public ResearchRoomApplyCallback(ResearchRoomDetailActivity activity) {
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
            // The body is logged a second time through ApiClient.logDebug, which hands it to
            // CommonUtils.logLong. This call happens inside the try, before parsing.
            ApiClient.logDebug("oklhh", data);
            JSONObject json = new JSONObject(data);
            int code = json.optInt("code");
            // The key is "msg" here, not "errorMsg". When "msg" is absent, optString yields "",
            // and that empty string is what the last branch passes to showToastMessage.
            String msg = json.optString("msg");

            // 200 shows the applySuccess toast, 403 forces login, and anything else shows the server
            // text.
            if (code == 200) {
                CommonUtils.showToastMessage(activity.context, activity.context.getResources().getString(R.string.applySuccess));
            } else if (code == 403) {
                // gotoLogin skips reLogin's token-expired toast. It deletes the saved user,
                // finishes every stacked activity and opens the login screen.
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

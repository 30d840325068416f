/*
 * Handles the reply to a push request from the push screen. A type given by the caller decides the
 * next step. A loading toast appears when the request starts. On code 200, type 1 starts a push of
 * resources to teachers and any other type finishes the screen with a result. Error codes first
 * dismiss the loading indicator, then report through the forbidden handler or a toast.
 */
package app.listeners;

import android.util.Log;

import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PushActivity;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class PushFlagCallback extends ResponseHandler<String> {

    public final PushActivity activity;
    public final int type;

    public PushFlagCallback(PushActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onStart() {
        // Any loading indicator already showing is dismissed before the toast appears.
        PushActivity.dismissLoading(activity);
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
                // Type 1 chains a second call, pushResourcesToTeachers(2, true), and loading is
                // not dismissed on that path.
                if (type == 1) {
                    activity.pushResourcesToTeachers(2, true);
                } else {
                    activity.finishWithResult();
                }
            } else if (code == 403) {
                PushActivity.dismissLoading(activity);
                ApiClient.handleForbidden(activity.context);
            } else {
                PushActivity.dismissLoading(activity);
                CommonUtils.showToastMessage(activity.context, msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
        // A failed request only dismisses loading and shows no message.
        PushActivity.dismissLoading(activity);
    }
}

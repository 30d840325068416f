/*
 * Handles the reply to a push request from PushActivity. Code 200 finishes the activity with a
 * result, 403 goes through handleForbidden to the login screen, and any other code toasts
 * errorMsg. PushActivity.dismissLoading is called from onStart, onSuccess, onError and onFinish,
 * so one reply can call it several times.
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

public class PushTeacherResultCallback extends ResponseHandler<String> {

    public final PushActivity activity;

    public PushTeacherResultCallback(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.toastResource(activity.context, R.string.dialog_loading, activity.context);
        // dismissLoading runs right after the loading toast is shown. This call acts on
        // PushActivity's own loading state, not on the toast.
        PushActivity.dismissLoading(activity);
    }

    @Override
    public void onFinish() {
        PushActivity.dismissLoading(activity);
    }

    @Override
    public void onSuccess(Response<String> response) {
        // The loading state is dismissed before parsing, so it is cleared even when the JSON parse
        // below fails.
        PushActivity.dismissLoading(activity);
        Log.e(activity.tag, response.body());
        String json = response.body();
        try {
            JSONObject object = new JSONObject(json);
            int code =  object.optInt("code");
            String msg = object.optString("errorMsg");
            if (code==200){
                activity.finishWithResult();
            }else if (code==403){
                // handleForbidden goes through ApiClient.reLogin, which shows the token-expired
                // toast and then clears the saved user and opens login.
                ApiClient.handleForbidden(activity.context);
            }else{
                CommonUtils.showToastMessage(activity.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
        PushActivity.dismissLoading(activity);
    }
}

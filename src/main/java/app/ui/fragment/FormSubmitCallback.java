/*
 * Handles the reply to a leave form submission. On code 200 it takes data.formId and passes it to
 * AskVacationFragment.loadLeave, along with the reload and flag values given at construction. On
 * 403 it runs the token-expiry handling.
 */
package app.ui.fragment;

import android.util.Log;

import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import net.melsatia.ResponseHandler;

public class FormSubmitCallback extends ResponseHandler<String> {
    public final AskVacationFragment listener;
    public final boolean reload;
    public final boolean flag;

    public FormSubmitCallback(AskVacationFragment listener, boolean reload, boolean flag) {
        this.listener = listener;
        this.reload = reload;
        this.flag = flag;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e("TeacherAskVacationFragment", response.body());
        String json = response.body();
        try {
            JSONObject object = new JSONObject(json);
            int code = object.optInt("code");
            // Codes other than 200 and 403 show no message and make no further call.
            if (code == 200) {
                JSONObject data = object.optJSONObject("data");
                String formId = data.optString("formId");
                AskVacationFragment.loadLeave(listener, formId, reload, flag);
            } else if (code == 403) {
                ApiClient.handleTokenExpired(listener.context);
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged, and loadLeave is not called.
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

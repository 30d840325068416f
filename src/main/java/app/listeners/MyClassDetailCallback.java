/*
 * Handles the server's reply to resetting students' passwords. It parses the JSON body and
 * branches on its code. onStart does nothing.
 */
package app.listeners;

import com.zenribex.padjiaoxue.activity.MyClassDetailActivity;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.callback.ApiCallback;
import app.net.ApiClient;
import app.util.CommonUtils;

/**
 * Result of resetting the selected students' passwords: code 200 leaves edit mode, 403 goes to
 * login, anything else toasts the server message.
 */
public class MyClassDetailCallback implements ApiCallback {
    public final MyClassDetailActivity activity;

    public MyClassDetailCallback(MyClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject json = new JSONObject(response.body());
            // optInt gives 0 when "code" is missing, which lands in the final branch.
            int code = json.optInt("code");
            if (code == 200) {
                activity.exitEditMode();
            } else if (code == 403) {
                ApiClient.handleTokenExpired(activity.context);
            } else {
                // The message is read from "msg", not "errorMsg" as in the other callbacks here. A
                // missing key toasts an empty string.
                CommonUtils.showToastMessage(activity.context, json.optString("msg"));
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged, and edit mode stays on.
            e.printStackTrace();
        }
    }
}

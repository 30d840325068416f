/*
 * Handles the reply to a request made for AskVacationActivity. On code 200 it stores the body's
 * boolean data field in the activity's hasAudit flag and only then calls
 * AskVacationActivity.setupViews, so the flag is already set when the views are built.
 * AskVacationPageListener also reads hasAudit when it picks tabs. Code 403 goes to
 * ApiClient.handleUnauthorized, and any other code shows the body's msg as a toast.
 */
package app.listeners;

import app.net.ApiClient;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AskVacationActivity;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AskVacationInfoCallback extends ResponseHandler<String> {
    private final AskVacationActivity activity;

    public AskVacationInfoCallback(AskVacationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.showMessage(activity.context, R.string.net_connection_error, activity.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject object = new JSONObject(response.body());
            int code = object.optInt("code");
            String msg = object.optString("msg");
            if (code == 200) {
                // optBoolean gives false when data is missing or cannot be read as a boolean, so
                // such a reply leaves hasAudit false.
                activity.hasAudit = object.optBoolean("data");
                AskVacationActivity.setupViews(activity);
            } else if (code == 403) {
                ApiClient.handleUnauthorized(activity.context);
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

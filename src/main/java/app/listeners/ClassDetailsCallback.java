/*
 * Turns the class-details reply into navigation from LearningAnalysisActivity. onStart shows a
 * wait dialog, and onSuccess reads the JSON code. On 200 it opens ClassDetailsActivity with the
 * parsed entity, on 403 it goes to login, and otherwise it toasts the server's errorMsg. Network
 * failures are logged and shown as the exception text. The finishOnSuccess flag decides whether
 * the analysis screen stays in the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.net.ApiClient;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ClassDetailsActivity;
import com.zenribex.padjiaoxue.activity.LearningAnalysisActivity;
import com.zenribex.padjiaoxue.entity.ClassDetailsEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import net.melsatia.ResponseHandler;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassDetailsCallback extends ResponseHandler<String> {
    public final LearningAnalysisActivity activity;
    /**
     * When true, the launching activity closes after ClassDetailsActivity starts, so Back does not
     * return to it.
     */
    public final boolean finishOnSuccess;
    public ClassDetailsCallback(LearningAnalysisActivity activity, boolean finishOnSuccess) {
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void onStart() {
        CommonUtils.showLoading(activity.context,R.string.wait_a_moment,activity.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        try {
            JSONObject json = new JSONObject(response.body());
            // optInt gives 0 when code is missing, which falls through to the toast branch.
            int code = json.optInt("code");
            String errorMsg = json.optString("errorMsg");
            if (code == 200) {
                // The whole body is parsed again with Gson, and the entity must be Serializable to
                // go into the Bundle below.
                ClassDetailsEntity dataBean = new Gson().fromJson(response.body(), ClassDetailsEntity.class);
                Intent intent = new Intent(activity.context,ClassDetailsActivity.class);
                Bundle bundle = new Bundle();
                // ClassDetailsActivity must read the extra under this same key.
                bundle.putSerializable("class_data_key",dataBean);
                intent.putExtras(bundle);
                // REORDER_TO_FRONT brings an existing ClassDetailsActivity forward instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                if (finishOnSuccess) {
                    activity.finish();
                }
            } else if (code == 403) {
                ApiClient.gotoLogin(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
        Log.e(activity.tag, "class details request failed", response.getException());
        CommonUtils.showToastMessage(activity.context, String.valueOf(response.getException()));
    }

    @Override
    public void onFinish() {

    }
}

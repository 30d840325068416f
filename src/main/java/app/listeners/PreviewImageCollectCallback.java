/*
 * Handles the reply to a request that collects the previewed file. On code 200 it stores the
 * returned collection id, broadcasts it to the research room screen and refreshes the collect
 * icon. On 403 it ends the session; any other code toasts errorMsg.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PreviewImageActivity;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import app.util.CommonUtils;
import net.melsatia.ResponseHandler;

/**
 * 回调：文件-收藏
 */
public class PreviewImageCollectCallback extends ResponseHandler<String> {
    public final PreviewImageActivity activity;

    public PreviewImageCollectCallback(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.showToast(activity.context, R.string.loading_message, activity.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        String mErrorMsg;
        int mCode;

        try {
            JSONObject object = new JSONObject(response.body());
            mCode = object.optInt("code");
            mErrorMsg = object.optString("errorMsg");
            if (200 == mCode) {
                // The id is stored first, so both the broadcast extra and updateCollectIcon use
                // the new value. A reply without "data" stores "", because optString returns ""
                // for a missing key.
                activity.collectionId = object.optString("data");
                activity.context.sendBroadcast(new Intent("ResearchRoomDetailActivity_update_file_action").putExtra("collection_id_key", activity.collectionId));
                activity.updateCollectIcon();
            } else if (403 == mCode) {
                // handleUnauthorized goes through reLogin, which shows the token-expired toast
                // before returning to the login screen.
                ApiClient.handleUnauthorized(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, mErrorMsg);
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

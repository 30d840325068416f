/*
 * Handles the reply to removing a previewed file from the user's collection. On code 200 it marks
 * the file as not collected, sends the update-file broadcast and refreshes the collect icon. Code
 * 403 goes to the unauthorized handler, and any other code shows the server's errorMsg.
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
 * 回调：删除收藏
 */
public class PreviewImageDeleteCallback extends ResponseHandler<String> {
    public final PreviewImageActivity activity;

    public PreviewImageDeleteCallback(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // A loading toast is shown when the request starts.
        CommonUtils.showToast(activity.context, R.string.loading_message, activity.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        String mErrorMsg;
        int mCode;

        //判断，取消收藏
        try {
            JSONObject object = new JSONObject(response.body());
            mCode = object.optInt("code");
            mErrorMsg = object.optString("errorMsg");
            if (200 == mCode) {
                // An empty collectionId marks the file as not collected. The same action and
                // "collection_id_key" as PreviewImageCollectCallback are used, with "" as the id.
                activity.collectionId = "";
                // collectionId is cleared before the broadcast, so the extra carries the empty id.
                activity.context.sendBroadcast(new Intent("ResearchRoomDetailActivity_update_file_action").putExtra("collection_id_key", activity.collectionId));
                activity.updateCollectIcon();
            } else if (403 == mCode) {
                ApiClient.handleUnauthorized(activity.context);
            } else {
                // optString yields an empty string when errorMsg is absent.
                CommonUtils.showToastMessage(activity.context, mErrorMsg);
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged; no toast or state change follows.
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

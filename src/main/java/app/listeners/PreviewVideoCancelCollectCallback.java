/*
 * Handles the reply to cancelling a video's collection. On code 200 it clears the activity's
 * collectionId, broadcasts the cleared id to the research room screen and passes the new state to
 * the video view. On 403 it returns to login; any other code toasts errorMsg.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.net.ApiClient;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PreviewVideoActivity;
import com.lzy.okgo.model.Response;
import net.melsatia.ResponseHandler;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewVideoCancelCollectCallback extends ResponseHandler<String> {
    public final PreviewVideoActivity activity;
    public PreviewVideoCancelCollectCallback(PreviewVideoActivity activity) {
        this.activity = activity;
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
            int code = json.optInt("code");
            String errorMsg = json.optString("errorMsg");
            if (code == 200) {
                // An empty collectionId stands for not collected. The broadcast below sends this
                // "" under collection_id_key, so listeners receive the cleared value.
                activity.collectionId = "";
                Intent intent = new Intent("ResearchRoomDetailActivity_update_file_action");
                intent.putExtra("collection_id_key", activity.collectionId);
                activity.context.sendBroadcast(intent);
                boolean isCollect = TextUtils.isEmpty(activity.collectionId);
                // The null check lets the reply be handled when there is no video view; the id and
                // broadcast are already updated either way.
                if (activity.videoView != null) {
                    activity.videoView.setCollectStatus(isCollect);
                }
            } else if (code == 403) {
                // gotoLogin is called directly, so unlike the handleUnauthorized path used
                // elsewhere, no token-expired toast is shown before the login screen opens.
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

    }

    @Override
    public void onFinish() {

    }
}

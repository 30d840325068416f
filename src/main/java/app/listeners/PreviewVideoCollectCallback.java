/*
 * Handles the collect-video request for PreviewVideoActivity. On start it shows a wait toast. On
 * success it parses the JSON body and, for code 200, stores the returned id as the activity's
 * collectionId, broadcasts it and updates the player's collect status. Code 403 sends the user to
 * login, and any other code shows errorMsg as a toast. Error and finish do nothing.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PreviewVideoActivity;
import com.edu.classroom.medialibrary.video.exoplayer.ExoVideoView;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import app.util.CommonUtils;

public class PreviewVideoCollectCallback extends ResponseHandler<String> {

    public final PreviewVideoActivity activity;
    public PreviewVideoCollectCallback(PreviewVideoActivity activity) {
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
            JSONObject json = new JSONObject(data);
            // optInt gives 0 when code is missing, so such a body ends up in the toast branch.
            int code = json.optInt("code");
            String msg = json.optString("errorMsg");
            if (code == 200) {
                activity.collectionId = json.optString("data");
                // tell the research room screen about the new collection id
                Intent intent = new Intent("ResearchRoomDetailActivity_update_file_action");
                // Receivers read the new id from the collection_id_key extra of this broadcast
                // action.
                intent.putExtra("collection_id_key", activity.collectionId);
                activity.context.sendBroadcast(intent);
                // setCollectStatus gets true when no id came back and false when one did.
                boolean empty = TextUtils.isEmpty(activity.collectionId);
                ExoVideoView videoView = activity.videoView;
                // If the activity has no video view, the status update is skipped and only the id
                // and broadcast take effect.
                if (videoView != null) {
                    videoView.setCollectStatus(empty);
                }
            } else if (code == 403) {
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

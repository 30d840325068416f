/*
 * Handles the server reply to clearing a discussion's collection on the discussion detail screen.
 * A loading toast appears when the request starts. On code 200 the screen's collection id is
 * emptied, an update broadcast carries that empty id, and the collect icon is refreshed. Code 403
 * goes to the shared forbidden handling, and other codes toast the reply's "msg" text.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DiscussDetailActivity;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussClearCallback extends ResponseHandler<String> {

    public final DiscussDetailActivity activity;

    public DiscussClearCallback(DiscussDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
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
            String msg = object.optString("msg");
            if (code == 200) {
                // The id is cleared before the broadcast, so the intent extra carries the empty id
                // and updateCollectIcon sees the cleared state.
                activity.collectionId = "";
                // tell the research room screen that the collection was cleared
                Intent intent = new Intent("ResearchRoomDetailActivity_update_discuss_action");
                intent.putExtra("collection_id_key", activity.collectionId);
                activity.context.sendBroadcast(intent);
                activity.updateCollectIcon();
            } else if (code == 403) {
                ApiClient.handleForbidden(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, msg);
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged, and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * A failed request changes nothing on the screen.
     */
    @Override
    public void onError(Response<String> response) {

    }
}

/*
 * Handles the reply to a request whose success returns a collection id for the discussion detail
 * screen. On code 200 the id from "data" is stored on the activity, broadcast under the same
 * update action that the clear handler uses, and the collect icon is refreshed. Code 403 goes to
 * the forbidden handler, and other codes toast errorMsg.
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

public class DiscussUpdateCallback extends ResponseHandler<String> {

    public final DiscussDetailActivity activity;

    public DiscussUpdateCallback(DiscussDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.toastResource(activity.context,R.string.dialog_loading, activity.context);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Response<String> response)   {
        Log.e(activity.tag,response.body());
        String json = response.body();
        try {
            JSONObject object = new JSONObject(json);
            int code =  object.optInt("code");
            String msg = object.optString("errorMsg");
            if (code==200){
                // optString returns "" when "data" is absent, so a 200 reply without data leaves
                // the same empty id that a clear produces.
                activity.collectionId = object.optString("data");
                // tell the research room screen about the new collection id
                Intent intent = new Intent("ResearchRoomDetailActivity_update_discuss_action");
                intent.putExtra("collection_id_key", activity.collectionId);
                // The broadcast goes out before the icon refresh, and both use the id just stored.
                activity.context.sendBroadcast(intent);

                activity.updateCollectIcon();

            }else if (code==403){
             ApiClient.handleForbidden(activity.context);
            }else{

                CommonUtils.showToastMessage(activity.context,msg);
            }
        } catch (JSONException e) {
            // A body that cannot be parsed is only logged, and the collection id is left
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {

    }
}

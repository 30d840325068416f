/*
 * Handles the server's reply to a request that takes the previewed file out of the collection. A
 * 200 code clears the activity's collectionId, broadcasts the now empty id on the detail screen's
 * update action, and refreshes the collect icon. A 403 code goes to ApiClient.handleForbidden, any
 * other code shows the reply's errorMsg as a toast, and a body that is not a JSON object only has
 * its stack trace printed. onStart shows a progress dialog, while onError and onFinish do nothing.
 */
package app.web.callback;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.util.CommonUtils;
import net.melsatia.ResponseHandler;
import app.net.ApiClient;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.webview.PreviewFileWebActivity;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionIdClearCallback extends ResponseHandler<String> {
    public final PreviewFileWebActivity activity;

    public CollectionIdClearCallback(PreviewFileWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        String jsonArrayStr = response.body();
        try {
            JSONObject object = new JSONObject(jsonArrayStr);
            // optInt yields 0 when "code" is missing or not numeric, so such a reply falls through
            // to the toast branch with whatever errorMsg holds.
            int code = object.optInt("code");
            String msg = object.optString("errorMsg");
            if (code == 200) {
                // Cleared before the broadcast and icon update, so both the "collection_id_key"
                // extra and updateCollectIcon see the empty id.
                activity.collectionId = "";
                // Tell the detail screen that the collection state changed
                Intent intent = new Intent("ResearchRoomDetailActivity_update_file_action");
                intent.putExtra("collection_id_key", activity.collectionId);
                activity.context.sendBroadcast(intent);
                activity.updateCollectIcon();
            } else if (code == 403) {
                ApiClient.handleForbidden(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        Context context = activity.context;
        CommonUtils.loadProgress(context, R.string.user_donot_cancel, context);
    }

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onFinish() {
    }
}

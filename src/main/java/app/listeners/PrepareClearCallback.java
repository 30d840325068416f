/*
 * Handles the response to clearing a preparation's collection. A loading indicator is shown when
 * the request starts; on success the body is read as JSON and branched on its code: 200 clears the
 * collection id, broadcasts the update and refreshes the collect icon, 403 is handed to
 * ApiClient.handleUnauthorized, and any other code shows errorMsg as a toast.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PrepareDetailActivity;
import com.lzy.okgo.model.Response;


import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 清除响应回调监听器
 */
public class PrepareClearCallback extends ResponseHandler<String> {
    public final PrepareDetailActivity activity;
    
    public PrepareClearCallback(PrepareDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        CommonUtils.showLoading(activity.context, R.string.common_load, activity.context);
    }
    
    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        String message = response.body();
        int code;
        String errorMsg;
        
        try {
            JSONObject resultData = new JSONObject(message);
            // A missing code reads as 0 and so takes the toast branch; malformed JSON is only
            // printed.
            code = resultData.optInt("code");
            errorMsg = resultData.optString("errorMsg");
            if (code == 200) {
                activity.collectionId = "";
                Intent intent = new Intent(
                        "ResearchRoomDetailActivity_update_prepare_action");
                // The id is cleared before this line, so receivers get the cleared value, and
                // refreshCollectIcon below also sees it.
                intent.putExtra("collection_id_key", activity.collectionId);
                activity.context.sendBroadcast(intent);
                activity.refreshCollectIcon();
            } else if (code == 403) {
                ApiClient.handleUnauthorized(activity.context);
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

/*
 * Handles the response to saving a preparation to the collection. After a loading indicator at
 * start, the JSON code decides the outcome: 200 stores the returned id, broadcasts it to
 * preparation listeners and refreshes the collect icon, 403 is passed to
 * ApiClient.handleUnauthorized, and other codes show errorMsg as a toast.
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
 * 保存后记录收藏id、广播备课更新并刷新界面
 */
public class PrepareSaveCallback extends ResponseHandler<String> {
    
    public final PrepareDetailActivity activity;
    
    public PrepareSaveCallback(PrepareDetailActivity activity) {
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
        String msg;
        
        try {
            JSONObject resultData = new JSONObject(message);
            // A missing code reads as 0 and takes the toast branch.
            code = resultData.optInt("code");
            msg = resultData.optString("errorMsg");
            if (code == 200) {
                // The data field holds the new collection id; it is stored before the broadcast
                // and the icon refresh so both see it.
                activity.collectionId = resultData.optString("data");
                Intent intent = new Intent(
                        "ResearchRoomDetailActivity_update_prepare_action");
                intent.putExtra("collection_id_key", activity.collectionId);
                activity.context.sendBroadcast(intent);
                
                activity.refreshCollectIcon();
            } else if (code == 403) {
                ApiClient.handleUnauthorized(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, msg);
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed; no toast or state change follows.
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

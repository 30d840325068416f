/*
 * Handles the response for a research room request: a loading indicator is shown at start, and the
 * JSON code then decides the outcome. 200 sends a broadcast for receivers of that action, 403 goes
 * to ApiClient.handleUnauthorized, and any other code shows errorMsg as a toast.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ResearchRoomDetailActivity;
import com.lzy.okgo.model.Response;


import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ResearchRoomCallback extends ResponseHandler<String> {
    public final ResearchRoomDetailActivity activity;
    
    public ResearchRoomCallback(ResearchRoomDetailActivity activity) {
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
            // A missing code reads as 0 and lands in the toast branch; malformed JSON is only
            // printed and nothing is shown.
            code = resultData.optInt("code");
            errorMsg = resultData.optString("errorMsg");
            if (code == 200) {
                Intent intent = new Intent(
                        "ResearchRoomDetailActivity_add_num_room_action");
                // Only the action is sent, with no extras, so receivers learn that the request
                // succeeded but get no data with it.
                activity.context.sendBroadcast(intent);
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

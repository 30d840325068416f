/*
 * Loads the teaching reflection for a preparation detail screen. It shows a loading indicator when
 * the request starts, then checks the JSON code: 403 goes to ApiClient.handleUnauthorized, codes
 * other than 200 show errorMsg as a toast, and 200 maps the body onto a TeachThinkEntity and, when
 * it carries reflection content, shows the two reflection views with that text.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PrepareDetailActivity;
import com.zenribex.padjiaoxue.entity.TeachThinkEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;


import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 备课详情中教学反思内容的响应回调监听器
 */
public class PrepareDetailCallback extends ResponseHandler<String> {
    public final PrepareDetailActivity activity;
    
    public PrepareDetailCallback(PrepareDetailActivity activity) {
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
            // A missing code reads as 0 and goes to the toast branch.
            code = resultData.optInt("code");
            msg = resultData.optString("errorMsg");
            if (code == 200) {
                String data = resultData.optString("data");
                // An empty data field ends the call with the reflection views untouched.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // The whole body is mapped, not the data string, because the entity reaches the
                // payload itself through getData.
                TeachThinkEntity entity = new Gson().fromJson(response.body(),
                        TeachThinkEntity.class);
                if (entity.getData() == null) {
                    return;
                }
                String content = entity.getData().getReflectionContent();
                // Empty content leaves both views with whatever visibility and text they already
                // had.
                if (!TextUtils.isEmpty(content)) {
                    activity.tvIntrospectionDetail.setVisibility(View.VISIBLE);
                    activity.tvIntrospectionExtra.setVisibility(View.VISIBLE);
                    activity.tvIntrospectionExtra.setText(content);
                }
            } else if (code == 403) {
                ApiClient.handleUnauthorized(this.activity.context);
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

/*
 * Shows the lesson introduction on LessonDetailActivity. onStart puts up a wait dialog, and
 * onSuccess reads the JSON code. On 200 it maps the body with Gson, and if the introduction has
 * text it reveals both info views and puts the text in the second. Code 403 goes to login and
 * other codes toast errorMsg. The error and finish hooks do nothing.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.net.ApiClient;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LessonDetailActivity;
import com.zenribex.padjiaoxue.entity.LessonDetailEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import net.melsatia.ResponseHandler;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonIntroCallback extends ResponseHandler<String> {
    public final LessonDetailActivity activity;
    public LessonIntroCallback(LessonDetailActivity activity) {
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
                // Gson goes through data to introduction, so a 200 reply must carry a data object.
                String introduction = new Gson().fromJson(response.body(), LessonDetailEntity.class).getData()
                        .getIntroduction();
                // TextUtils.isEmpty treats null and zero length alike, so both leave the views
                // hidden as they were.
                if (!TextUtils.isEmpty(introduction)) {
                    activity.firstInfoView.setVisibility(View.VISIBLE);
                    activity.secondInfoView.setVisibility(View.VISIBLE);
                    activity.secondInfoView.setText(introduction);
                }
            } else if (code == 403) {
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

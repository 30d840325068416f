/*
 * Shows the teaching-plan text of a lesson on PrepareDetailActivity. onStart opens a loading
 * dialog. onSuccess reads the JSON "code": on 200 with non-empty "data", it parses the body into
 * TeachStepEntity and, when teachingStep text exists, shows the title and text views. Code 403
 * triggers a re-login and other codes toast errorMsg; onFinish and onError do nothing.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.net.ApiClient;
import app.util.CommonUtils;
import net.melsatia.ResponseHandler;

import com.zenribex.padjiaoxue.activity.PrepareDetailActivity;
import com.zenribex.padjiaoxue.entity.TeachStepEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;
import com.zenribex.padjiaoxue.R;

/**
 * 备课获取教学步骤后的回调
 */
public class TeachStepCallback extends ResponseHandler<String> {

    public final PrepareDetailActivity activity;

    public TeachStepCallback(PrepareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.showLoading(activity.context, R.string.toast_net_out, activity.context);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        // The raw body is logged at error level under the activity's tag before parsing.
        Log.e(activity.tag, response.body());
        String string = response.body();
        try {
            // A body that is not valid JSON throws JSONException here and is caught at the end, so
            // nothing changes on screen.
            JSONObject jsonObject = new JSONObject(string);
            // A missing "code" reads as 0 and falls to the toast branch.
            int errorCode = jsonObject.optInt("code");
            String errorMessage = jsonObject.optString("errorMsg");
            if (errorCode == 200) {
                String channelItems = jsonObject.optString("data");
                // 没有数据时不做处理
                if (!TextUtils.isEmpty(channelItems)) {
                    // The typed entity is parsed from the whole body, not from the "data" string,
                    // which is only checked for emptiness.
                    TeachStepEntity teachStepEntity = new Gson().fromJson(response.body(), TeachStepEntity.class);
                    if (teachStepEntity.getData() != null) {
                        // 1、教学方案 中的 文本内容
                        String teachingStep = teachStepEntity.getData().getTeachingStep();
                        // Empty text leaves tvCoursewareDetail and tvCoursewareExtra in their
                        // current visibility.
                        if (!TextUtils.isEmpty(teachingStep)) {
                            // 1.1、设置 教学方案 标题可见
                            activity.tvCoursewareDetail.setVisibility(View.VISIBLE);

                            // 1.2、文本存在时 文本控件可见
                            activity.tvCoursewareExtra.setVisibility(View.VISIBLE);
                            activity.tvCoursewareExtra.setText(teachingStep);
                        }

                    }
                }
            } else if (errorCode == 403) {
                // A 403 code in the body sends the user to log in again.
                ApiClient.reLogin(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, errorMessage);
            }
        } catch (JSONException e) {
            // Parse errors are only printed, and no toast is shown.
            e.printStackTrace();
        }

    }

    /**
     * Transport errors are ignored here.
     */
    @Override
    public void onError(Response<String> response) {

    }
}

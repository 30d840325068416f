/*
 * Handles the reply to one soft usage save and schedules resends until the server answers code
 * 200. The retry runnables share state through the activity's reported flag: once a success sets
 * it, every pending resend does nothing, as each also does when markReported is false.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Handler;
import android.util.Log;

import app.util.CommonUtils;
import net.melsatia.ResponseHandler;

import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resends the soft usage data after a delay until the server accepts it.
 */
public class SoftUsageSaveCallback extends ResponseHandler<String> {
    public final LoginActivity activity;
    public final boolean markReported;
    public final String softData;

    public SoftUsageSaveCallback(LoginActivity activity, boolean markReported, String softData) {
        this.activity = activity;
        this.markReported = markReported;
        this.softData = softData;
    }

    @Override
    public void onStart() {
        // Armed on every start, even one that later succeeds; only the reported flag set by a 200
        // reply stops it.
        new Handler().postDelayed(new SoftUsageRetryOnTimeout(this), 15000L);
    }

    @Override
    public void onError(Response<String> response) {
        new Handler().postDelayed(new SoftUsageRetryOnError(this), 10000L);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e("body", CommonUtils.newBuilder("body = ").append(response.body()).toString());
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            int code = jsonObject.optInt("code");
            jsonObject.optString("msg");
            if (code == 200) {
                if (this.markReported) {
                    activity.reported = true;
                }
            } else {
                new Handler().postDelayed(new SoftUsageRetryOnBadCode(this), 10000L);
            }
        } catch (JSONException e) {
            // A body that is not JSON schedules no resend here; only the one armed in onStart
            // remains.
            e.printStackTrace();
        }
    }
}

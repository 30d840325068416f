/*
 * Loads the scheduled power-on settings. The response's "data" object is parsed into a
 * CentralControlDetailBean stored on the activity. Then fillFromDetail and initWeekBeans run on
 * the activity, in that order. Missing or non-object data returns early and leaves the activity
 * unchanged.
 */
package app.listeners;

import app.http.callback.ApiCallback;

import com.zenribex.padjiaoxue.activity.RecordMachineTimingSetActivity;
import com.zenribex.padjiaoxue.bean.CentralControlDetailBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载定时开机信息
 */
public class RecordMachineTimingLoadCallback implements ApiCallback {

    public final RecordMachineTimingSetActivity activity;

    public RecordMachineTimingLoadCallback(RecordMachineTimingSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {

        try {
            JSONObject jsonObject = new JSONObject(response.body());
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return;
            }
            // detail is assigned before the two calls that follow, which are given the whole
            // activity.
            activity.detail = new Gson().fromJson(data.toString(), CentralControlDetailBean.class);
            RecordMachineTimingSetActivity.fillFromDetail(activity);
            RecordMachineTimingSetActivity.initWeekBeans(activity);
        } catch (JSONException e) {
            // A malformed body is only printed, and the screen keeps its previous values.
            e.printStackTrace();
        }
    }
}

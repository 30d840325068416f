/*
 * Loads the pad's saved on-time entries for StudyFlatSetTimeActivity. It clears the activity's
 * current list and maps each element of the data array with Gson into StudyFlatPadOnTimeBean. It
 * then stores the new list on the activity and passes it to fillTimeSlots.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import com.zenribex.padjiaoxue.activity.StudyFlatSetTimeActivity;
import com.zenribex.padjiaoxue.bean.StudyFlatPadOnTimeBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyFlatTimeCallback implements ApiCallback {
    public final StudyFlatSetTimeActivity activity;
    public StudyFlatTimeCallback(StudyFlatSetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        // The old entries are cleared first, so they are gone even if parsing then fails.
        activity.onTimeListBean.getData().clear();
        try {
            JSONObject json = new JSONObject(response.body());
            JSONArray dataArray = json.optJSONArray("data");
            ArrayList<StudyFlatPadOnTimeBean> infoBeans = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                // optString(i) gives each element's JSON text, so Gson maps each entry on its own.
                StudyFlatPadOnTimeBean infoBean = new Gson().fromJson(dataArray.optString(i), StudyFlatPadOnTimeBean.class);
                infoBeans.add(infoBean);
            }
            activity.onTimeListBean.setData(infoBeans);
            StudyFlatSetTimeActivity.fillTimeSlots(activity, infoBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {

    }
}

/*
 * Parses a settings reply into the screen's settingBean and sets the eye switch from it. A reply
 * with no "data" object leaves both untouched, and malformed JSON is only logged.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import com.zenribex.padjiaoxue.activity.StudyFlatSettingActivity;
import com.zenribex.padjiaoxue.bean.StudyFlatPadSettingBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the class's pad settings from "data" and shows the eye-protection state without
 * sending it back.
 */
public class StudySettingLoadCallback implements ApiCallback {
    public final StudyFlatSettingActivity activity;

    public StudySettingLoadCallback(StudyFlatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject data = new JSONObject(response.body()).optJSONObject("data");
            if (data == null) {
                return;
            }
            activity.settingBean = new Gson().fromJson(data.toString(), StudyFlatPadSettingBean.class);
            // The listener is detached while the switch is set, so setChecked does not fire the
            // screen's own change handler; it is attached again right after.
            activity.eyeSwitch.setOnCheckedChangeListener(null);
            // A protectEye of 1 shows the switch on; any other value shows it off.
            activity.eyeSwitch.setChecked(activity.settingBean.getProtectEye() == 1);
            activity.eyeSwitch.setOnCheckedChangeListener(activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

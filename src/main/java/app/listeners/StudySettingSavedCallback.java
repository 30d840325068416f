/*
 * Confirms a saved setting to the user. onStart does nothing, and onSuccess shows the
 * setting-success toast without reading the reply body.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.StudyFlatSettingActivity;
import com.lzy.okgo.model.Response;

/**
 * Eye protection saved: a toast.
 */
public class StudySettingSavedCallback implements ApiCallback {
    /**
     * The screen whose context the toast is shown in.
     */
    public final StudyFlatSettingActivity activity;

    public StudySettingSavedCallback(StudyFlatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.setting_success);
    }
}

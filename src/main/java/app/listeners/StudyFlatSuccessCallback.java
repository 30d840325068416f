/*
 * After the study-mode settings are saved, shows a message that matches the mode just submitted
 * and reloads the whitelist.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.StudyFlatNetWorkActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

/**
 * 回调：提交-「学习态管理」-上课模式 & 下课模式
 */
public class StudyFlatSuccessCallback implements ApiCallback {
    public final StudyFlatNetWorkActivity activity;

    public StudyFlatSuccessCallback(StudyFlatNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        // editMode picks update_on when true and update_off when false.
        CommonUtils.showToast(activity.context,
                activity.editMode ? R.string.update_on : R.string.update_off);
        // The reload starts only after a successful save.
        activity.loadWhiteList();
    }
}

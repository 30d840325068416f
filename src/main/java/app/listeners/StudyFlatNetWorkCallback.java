/*
 * Shows a check-success toast when the request on the flat network screen succeeds. The start hook
 * is empty and the response body is never read, so every success reply shows the same message.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.StudyFlatNetWorkActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

public class StudyFlatNetWorkCallback implements ApiCallback {

    private final StudyFlatNetWorkActivity activity;

    public StudyFlatNetWorkCallback(StudyFlatNetWorkActivity activity) {

        this.activity = activity;
    }

    @Override

    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {

        CommonUtils.showToast(activity.context, R.string.check_success);

    }

}

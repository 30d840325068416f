/*
 * Shows the device_body toast after a successful StudyFlatSetTimeActivity request, without reading
 * the body.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.StudyFlatSetTimeActivity;
import com.lzy.okgo.model.Response;

public class StudyFlatToastCallback implements ApiCallback {
    public final StudyFlatSetTimeActivity activity;

    public StudyFlatToastCallback(StudyFlatSetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        // Uses the same message as the screen-control toast callback, so both screens confirm in
        // the same way.
        CommonUtils.showToast(activity.context, R.string.device_body);
    }

    @Override
    public void onStart() {

    }
}

/*
 * Reports the outcome of a request made from the network screen. onStart does nothing, and
 * onSuccess shows the success toast without reading the reply body.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.StudyFlatNetWorkActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

public class StudyFlatWifiCallback implements ApiCallback {

    /**
     * The screen whose context the toast is shown in.
     */
    public final StudyFlatNetWorkActivity activity;

    public StudyFlatWifiCallback(StudyFlatNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        // Success only shows a toast; nothing in the list is refreshed.
        CommonUtils.showToast(activity.context, R.string.str_fj_success);
    }
}

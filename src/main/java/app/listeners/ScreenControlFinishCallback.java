/*
 * On success it shows the edu_success toast and finishes the activity without reading the body. An
 * error code inside a successful response therefore still closes the screen.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ScreenControlActivity;
import com.lzy.okgo.model.Response;

/**
 * Device switched by the enable switch: toast and close the screen.
 */
public class ScreenControlFinishCallback implements ApiCallback {
    public final ScreenControlActivity activity;

    public ScreenControlFinishCallback(ScreenControlActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is shown while the request runs.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.edu_success);
        activity.finish();
    }
}

/*
 * Handles the reply to publishing a notice from AddInformationActivity: on success it tells the
 * user the notice was published and closes the screen, and the start hook does nothing.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AddInformationActivity;
import com.lzy.okgo.model.Response;

public class AddInformationCallback implements ApiCallback {
    public final AddInformationActivity activity;
    public AddInformationCallback(AddInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.information_published);
        // The response body is not read, so any success callback counts as published.
        activity.finish();
    }

    @Override
    public void onStart() {

    }
}

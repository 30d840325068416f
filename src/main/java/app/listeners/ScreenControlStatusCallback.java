/*
 * Confirms an on/off request from ScreenControlActivity with a toast, and the response body is not
 * read.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ScreenControlActivity;
import com.lzy.okgo.model.Response;

public class ScreenControlStatusCallback implements ApiCallback {
    public final ScreenControlActivity activity;
    /**
     * Picks the word put into the message: true inserts device_for_open and false inserts
     * device_for_close, both formatted through device_modify_name.
     */
    public final boolean selectAll;
    public ScreenControlStatusCallback(ScreenControlActivity activity, boolean selectAll) {
        this.activity = activity;
        this.selectAll = selectAll;
    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToastMessage(activity.context,
                String.format(activity.getString(R.string.device_modify_name),
                        selectAll ? activity.getString(R.string.device_for_open) :
                                activity.getString(R.string.device_for_close)));
    }

    @Override
    public void onStart() {

    }
}

/*
 * When the finish request on the recording machine settings screen succeeds, shows the
 * control-result toast with the localized finish label as its argument, then closes the screen.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.RecordMachineBasicSetActivity;
import com.lzy.okgo.model.Response;

/**
 * 录播机完成回调
 */
public class RecordMachineFinishCallback implements ApiCallback {

    private final RecordMachineBasicSetActivity activity;

    public RecordMachineFinishCallback(RecordMachineBasicSetActivity activity) {
        this.activity = activity;
    }

    @Override public void onStart() {}

    @Override public void onSuccess(Response<String> response) {
        CommonUtils.showToastMessage(activity.context,
                String.format(activity.getString(R.string.record_machine_basic_set_control_result),
                        activity.getString(R.string.record_machine_basic_set_finish)));
        // The screen is finished only in onSuccess, so it stays open when the request does not
        // succeed.
        activity.finish();
    }
}

/*
 * Shows a toast after a device control request succeeds, filling the control-result template with
 * the device name given at construction.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.RecordMachineBasicSetActivity;
import com.lzy.okgo.model.Response;

/**
 * 控制结果回调
 */
public class ControlResultCallback implements ApiCallback {

    private final RecordMachineBasicSetActivity activity;
    private final String deviceName;

    public ControlResultCallback(RecordMachineBasicSetActivity activity, String deviceName) {
        this.activity = activity;
        this.deviceName = deviceName;
    }

    @Override public void onStart() {}

    @Override public void onSuccess(Response<String> response) {
        // For example, a template "%s done" with the device name X gives "X done".
        CommonUtils.showToastMessage(activity.context,
                String.format(activity.getString(R.string.record_machine_basic_set_control_result), deviceName));
    }
}

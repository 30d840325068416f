/*
 * After a save, toasts whether the timing task was sent or closed, then finishes the activity.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.activity.RecordMachineTimingSetActivity;
import com.lzy.okgo.model.Response;
import com.zenribex.padjiaoxue.R;

/**
 * 保存定时开机设置的回调
 */
public class RecordMachineTimingSaveCallback implements ApiCallback {

    public final RecordMachineTimingSetActivity activity;

    public RecordMachineTimingSaveCallback(RecordMachineTimingSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        // powerOn set to true picks timing_task_already_send; false picks
        // timing_task_already_close.
        CommonUtils.showToast(activity.context, activity.powerOn ? R.string.timing_task_already_send : R.string.timing_task_already_close);
        this.activity.finish();
    }
}

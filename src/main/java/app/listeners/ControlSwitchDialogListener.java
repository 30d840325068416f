/*
 * Sends a device on/off command once the user confirms the switch dialog on the recording machine
 * settings screen. The equipment serial, type id 3 and the chosen action go into both the URL
 * query and the JSON body. The reply goes to ControlResultCallback, along with the device name for
 * its toast.
 */
package app.listeners;

import app.dialog2.ConfirmDialog;
import app.net.ApiClient;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.activity.RecordMachineBasicSetActivity;

import java.util.HashMap;

/**
 * 控制开关确认弹窗监听器
 */
public class ControlSwitchDialogListener implements ConfirmDialog.Listener {

    private final RecordMachineBasicSetActivity activity;
    private final String deviceName;
    private final String status;

    public ControlSwitchDialogListener(RecordMachineBasicSetActivity activity, String deviceName, String status) {
        this.activity = activity;
        this.deviceName = deviceName;
        this.status = status;
    }

    @Override
    public void onConfirm() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("equipmentSns", activity.machineCard.getEquipmentSn());
        params.put("typeId", 3);
        params.put("action", status);
        // The query string uses the same values as the body map, so both carry the serial, typeId
        // 3 and the status.
        String url = "/edu/operation/controlONOFF" + "?" + "equipmentSns=" + params.get("equipmentSns")
                + "&" + "typeId=" + 3
                + "&" + "action=" + status;
        ApiClient.postJsonWithToken(activity.context, url, activity.currentUser.getToken(),
                CommonUtils.toJson(params), new ControlResultCallback(activity, deviceName));
    }

    /**
     * Acknowledging or cancelling the dialog sends nothing.
     */
    @Override public void onKnow() {}
    @Override public void onCancel() {}
}

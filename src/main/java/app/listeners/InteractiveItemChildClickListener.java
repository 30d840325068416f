/*
 * Dispatches taps on the child views of one row in the interactive large-screen device list,
 * choosing the action by view id. The row position goes into selectedIndex before any branch runs,
 * so it is recorded even for ids that match no branch.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivity;

import java.util.HashMap;

import app.dialog.InputDialog;
import app.net.ApiClient;
import app.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 互动大屏设置
 */
public class InteractiveItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final InteractiveLargeScreenActivity activity;

    public InteractiveItemChildClickListener(InteractiveLargeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.selectedIndex = position;
        if (view.getId() == R.id.toggle_expand) {
            // The expand toggle asks the server for that device's details by its serial number,
            // and EquipmentInfoCallback handles the reply.
            String equipmentSn = activity.devices.get(position).getEquipmentSn();
            HashMap<String, String> map = new HashMap<>();
            map.put("equipmentSn", equipmentSn);
            ApiClient.postWithToken(activity.context, "/edu/operation/getEquipment/details",
                    activity.user.getToken(), CommonUtils.toJson(map), new EquipmentInfoCallback(activity));
        } else if (view.getId() == R.id.iv_no_lock_password) {
            InputDialog dialog = new InputDialog(activity.context);
            // The dialog is kept on the activity so it can be reached after it is shown.
            activity.passwordDialog = dialog;
            dialog.show();
        } else if (view.getId() == R.id.not_connect_status_image) {//开关状态设置
            InteractiveLargeScreenActivity.setDeviceEnable(activity, true);
        }
    }
}

/*
 * After a status change succeeds, writes the new status onto the selected device, 1 when online
 * was requested and 2 otherwise, then redraws that item in the adapter for the current view.
 */
package app.listeners;

import app.http.callback.ApiCallback;

import com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivity;
import com.lzy.okgo.model.Response;

/**
 * 状态更新回调监听器
 */
public class StatusUpdateCallback implements ApiCallback {
    public final InteractiveLargeScreenActivity activity;
    public final boolean online;
    
    public StatusUpdateCallback(InteractiveLargeScreenActivity activity, boolean online) {
        this.activity = activity;
        this.online = online;
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onSuccess(Response<String> response) {
        activity.devices.get(activity.selectedIndex).setStatus(online ? 1 : 2);
        // equipmentType 1 uses the grid adapter; any other value uses the list adapter.
        if (activity.equipmentType == 1) {
            activity.deviceGridAdapter.notifyItemChanged(activity.selectedIndex);
        } else {
            activity.deviceListAdapter.notifyItemChanged(activity.selectedIndex);
        }
    }
}

/*
 * After the server accepts a new lock password, stores it on the selected device, marks that
 * device as having a password and redraws its grid cell.
 */
package app.listeners;

import app.http.callback.ApiCallback;

import com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivity;
import com.lzy.okgo.model.Response;

public class PasswordSetCallback implements ApiCallback {
    public final InteractiveLargeScreenActivity activity;
    public final String password;
    
    public PasswordSetCallback(InteractiveLargeScreenActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onSuccess(Response<String> response) {
        // selectedIndex is read when the response arrives, so it must still point at the same
        // device.
        activity.devices.get(activity.selectedIndex).setLockPassword(password);
        activity.devices.get(activity.selectedIndex).setHasPassword(1);
        activity.deviceGridAdapter.notifyItemChanged(activity.selectedIndex);
    }
}

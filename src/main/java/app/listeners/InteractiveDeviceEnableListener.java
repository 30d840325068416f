/*
 * Handles taps on a child view of a device row on the large-screen page. It records the row's
 * position in selectedIndex and then enables the device controls through the activity's static
 * setDeviceEnable.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivity;

public class InteractiveDeviceEnableListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final InteractiveLargeScreenActivity activity;

    public InteractiveDeviceEnableListener(InteractiveLargeScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

        // The pressed position is stored first, and only then are the device controls enabled.
        activity.selectedIndex = position;
        // This listener always passes true, so it never disables the controls.
        InteractiveLargeScreenActivity.setDeviceEnable(activity, true);
    }
}

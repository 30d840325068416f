/*
 * Item click handler for the device list of InteractiveLargeScreenActivity. It records the tapped
 * index and, for a device whose status is 1, opens RecordMachineBasicSetActivity with that device
 * as the bean extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivity;
import com.zenribex.padjiaoxue.activity.RecordMachineBasicSetActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class RecordMachineItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final InteractiveLargeScreenActivity activity;

    public RecordMachineItemClickListener(InteractiveLargeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The index is stored on every tap, even when the status is not 1 and no screen opens.
        activity.selectedIndex = position;
        // only devices with status 1 open the settings screen
        if (activity.devices.get(position).getStatus() == 1) {
            Intent intent = new Intent(activity.context, RecordMachineBasicSetActivity.class);
            // The device object goes through putExtra, so its type must be Serializable or
            // Parcelable.
            intent.putExtra("bean", activity.devices.get(position));
            activity.startActivity(intent);
        }
    }
}

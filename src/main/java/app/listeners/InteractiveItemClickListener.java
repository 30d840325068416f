/*
 * Opens the screen-control page for a tapped row of the interactive large-screen device list,
 * passing the device as the "bean" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivity;
import com.zenribex.padjiaoxue.activity.ScreenControlActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 互动大屏设置
 */
public class InteractiveItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final InteractiveLargeScreenActivity activity;

    public InteractiveItemClickListener(InteractiveLargeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.selectedIndex = position;
        // Only devices with status 1 open the page; for any other status the tap just records the
        // row in selectedIndex.
        if (activity.devices.get(position).getStatus() == 1) {
            Intent intent = new Intent(activity.context, ScreenControlActivity.class);
            intent.putExtra("bean", activity.devices.get(position));
            activity.startActivity(intent);
        }
    }
}

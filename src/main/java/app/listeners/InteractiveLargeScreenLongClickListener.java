package app.listeners;

import android.view.View;

import b.e.a.a.a.BaseQuickAdapter;

import com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivity;

public class InteractiveLargeScreenLongClickListener implements BaseQuickAdapter.b_3 {
    public final InteractiveLargeScreenActivity activity;

    public InteractiveLargeScreenLongClickListener(InteractiveLargeScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void k(b.e.a.a.a.b_2 adapter, View view, int position) {

        // The pressed position is stored first, and only then are the device controls enabled.
        activity.selectedIndex = position;
        InteractiveLargeScreenActivity.setDeviceEnable(activity, true);
    }
}

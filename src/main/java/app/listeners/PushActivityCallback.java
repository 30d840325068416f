package app.listeners;

import app.adapter.TreeListAdapter;

import com.zenribex.padjiaoxue.activity.PushActivity;

/**
 * Keeps the activity only. No listener method is overridden here.
 */
public class PushActivityCallback implements TreeListAdapter.OnTreeItemSelectListener {
    public final PushActivity activity;

    public PushActivityCallback(PushActivity activity) {
        this.activity = activity;
    }
}

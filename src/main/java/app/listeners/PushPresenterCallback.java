package app.listeners;

import app.adapter.TreeListAdapter2;

import com.zenribex.padjiaoxue.activity.PushActivity;

/**
 * Keeps references only. No listener method is overridden here, so the interface's own definitions
 * apply.
 */
public class PushPresenterCallback implements TreeListAdapter2.ItemActionListener {
    public final PushActivity activity;
    public final TreeListAdapter2 presenter;

    public PushPresenterCallback(PushActivity activity, TreeListAdapter2 presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

}

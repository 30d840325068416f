/*
 * Holds a PushActivity in a public field as PersonSearchAdapter's tree item selection listener.
 */
package app.listeners;

import app.adapter.PersonSearchAdapter;

import com.zenribex.padjiaoxue.activity.PushActivity;

public class PushActivityCallback implements PersonSearchAdapter.OnTreeItemSelectListener {
    public final PushActivity activity;

    public PushActivityCallback(PushActivity activity) {
        this.activity = activity;
    }
}

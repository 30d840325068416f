/*
 * Pairs a PushActivity with a SelectedTreeItemAdapter as that adapter's item action listener. Both
 * are kept in public final fields.
 */
package app.listeners;

import app.adapter.SelectedTreeItemAdapter;

import com.zenribex.padjiaoxue.activity.PushActivity;

public class PushPresenterCallback implements SelectedTreeItemAdapter.ItemActionListener {
    public final PushActivity activity;
    public final SelectedTreeItemAdapter presenter;

    public PushPresenterCallback(PushActivity activity, SelectedTreeItemAdapter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

}

package app.listeners;

import app.adapter.SelectableListAdapter;

import com.zenribex.padjiaoxue.activity.TestResourceActivity;

/**
 * Ties the selectable list to its screen: the adapter opens rows and reports selections through
 * this activity.
 */
public class TestResourceListener implements SelectableListAdapter.ItemSelectListener {
    public final TestResourceActivity activity;

    public TestResourceListener(TestResourceActivity activity) {
        this.activity = activity;
    }
}

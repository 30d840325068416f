/*
 * Holds the WorkListFragment and the URL built in its onCreateView; it is set as the click
 * listener of the entrance grid's adapter.
 */
package app.ui.fragment;

import app.adapter.EntranceAdapter;

public class ResourceItemListener implements EntranceAdapter.OnEntranceClickListener {
    public final WorkListFragment fragment;
    public final String url;

    public ResourceItemListener(WorkListFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }
}

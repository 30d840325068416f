package app.ui.fragment;

import app.adapter.SelectedPersonAdapter;

/**
 * Lets SelectedPersonAdapter drop a copy-to person: the adapter's list is the owner's copyPersons.
 */
public class PersonRemoveCallback implements SelectedPersonAdapter.PersonRemoveListener {
    public final AskVacationFragment owner;
    public final SelectedPersonAdapter adapter;

    public PersonRemoveCallback(AskVacationFragment owner, SelectedPersonAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }
}

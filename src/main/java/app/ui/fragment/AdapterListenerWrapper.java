package app.ui.fragment;

import app.adapter.VacationRecordAdapter;

/**
 * Keeps the VacationRecordFragment2 it was created for, and declares no methods of its own.
 */
public class AdapterListenerWrapper implements VacationRecordAdapter.RecordClickListener {
    public final VacationRecordFragment2 owner;

    public AdapterListenerWrapper(VacationRecordFragment2 owner) {
        this.owner = owner;
    }

}

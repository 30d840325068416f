package app.ui.fragment;

import app.adapter.VacationRecordAdapter;

/**
 * Keeps the MyVacationRecordFragment it was created for, and declares no methods of its own.
 */
public class AdapterListenerWrapper implements VacationRecordAdapter.RecordClickListener {
    public final MyVacationRecordFragment owner;

    public AdapterListenerWrapper(MyVacationRecordFragment owner) {
        this.owner = owner;
    }

}

package app.ui.fragment;

import app.adapter.VacationReceivedAdapter;

public class PrepareListenerWrapper implements VacationReceivedAdapter.OnReceivedClickListener {
    public final VacationRecordFragment fragment;

    public PrepareListenerWrapper(VacationRecordFragment callback) {

        this.fragment = callback;
    }
}

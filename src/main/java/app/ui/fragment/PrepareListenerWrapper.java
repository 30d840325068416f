package app.ui.fragment;

import app.adapter.VacationReceivedAdapter;

public class PrepareListenerWrapper implements VacationReceivedAdapter.OnReceivedClickListener {
    public final VacationReceivedFragment fragment;

    public PrepareListenerWrapper(VacationReceivedFragment callback) {

        this.fragment = callback;
    }
}

package app.ui.fragment;

import app.adapter.VacationReceivedAdapter;

public class PrepareListenerWrapper implements VacationReceivedAdapter.OnReceivedClickListener {
    public final PrepareCallback listener;

    public PrepareListenerWrapper(PrepareCallback callback) {

        this.listener = callback;
    }
}

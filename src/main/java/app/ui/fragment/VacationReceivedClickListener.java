/*
 * Connects the VacationReceivedFragment to its adapter's click callbacks; onCreateView sets an
 * instance as adapter.clickListener.
 */
package app.ui.fragment;

import app.adapter.VacationReceivedAdapter;

public class VacationReceivedClickListener implements VacationReceivedAdapter.OnReceivedClickListener {
    public final VacationReceivedFragment fragment;

    public VacationReceivedClickListener(VacationReceivedFragment callback) {

        this.fragment = callback;
    }
}

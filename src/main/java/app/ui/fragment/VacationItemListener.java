/*
 * Holds a VacationCorrectFragment for VacationCorrectAdapter leave clicks and declares no methods
 * of its own.
 */
package app.ui.fragment;

import app.adapter.VacationCorrectAdapter;

public class VacationItemListener implements VacationCorrectAdapter.OnLeaveClickListener {
    public final VacationCorrectFragment fragment;

    public VacationItemListener(VacationCorrectFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Reloads the vacation record list from its first page. It reaches the record fragment through the
 * activity of the owning AskVacationSubmitListener, resets pageNum to 1 and calls
 * loadRecords(true, false).
 */
package app.listeners;

import app.ui.fragment.MyVacationRecordFragment;

public class VacationRecordReloadRunnable implements Runnable {
    private final AskVacationSubmitListener owner;

    public VacationRecordReloadRunnable(AskVacationSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MyVacationRecordFragment recordFragment = owner.activity.recordFragment;
        // pageNum is set before loadRecords runs, so the load begins at page 1 and not at the page
        // reached earlier.
        recordFragment.pageNum = 1;
        recordFragment.loadRecords(true, false);
    }
}

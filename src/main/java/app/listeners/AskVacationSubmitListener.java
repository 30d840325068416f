package app.listeners;

import app.ui.fragment.AskVacationFragment;

import com.zenribex.padjiaoxue.activity.AskVacationActivity;

public class AskVacationSubmitListener implements AskVacationFragment.SubmitListener {
    /**
     * Read by VacationRecordReloadRunnable and by AskVacationFragment after a submit.
     */
    public final AskVacationActivity activity;

    public AskVacationSubmitListener(AskVacationActivity activity) {
        this.activity = activity;
    }
}

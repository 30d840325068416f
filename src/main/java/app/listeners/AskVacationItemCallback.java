package app.listeners;

import app.ui.fragment.AskVacationFragment;

import com.zenribex.padjiaoxue.activity.AskVacationActivity;

public class AskVacationItemCallback implements AskVacationFragment.SubmitListener {
    /**
     * Package-private so that PlayerStartRunnable can reach the activity through this callback.
     */
    final AskVacationActivity activity;

    public AskVacationItemCallback(AskVacationActivity activity) {
        this.activity = activity;
    }
}

package app.listeners;

import android.content.DialogInterface;

import com.zenribex.padjiaoxue.activity.LessonDetailActivity;

/**
 * Clears the activity's busy flag when the delete dialog is cancelled.
 */
public class LessonDetailCancelListener implements DialogInterface.OnCancelListener {
    public final LessonDetailActivity activity;

    public LessonDetailCancelListener(LessonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.loaded = false;
    }
}

/*
 * Resets ResearchRoomFragment's loading flag to false when its dialog is cancelled, which lets
 * flag-guarded actions start again.
 */
package app.ui.fragment;

import android.content.DialogInterface;

public class ExitCancelListener implements DialogInterface.OnCancelListener {
    public final ResearchRoomFragment classroomController;

    public ExitCancelListener(ResearchRoomFragment controller) {
        classroomController = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        classroomController.loading = false;
    }
}

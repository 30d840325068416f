/*
 * Clears ResearchRoomFragment's loading flag when the dialog is cancelled, so guarded actions such
 * as a delete confirm can run again.
 */
package app.ui.fragment;

import android.content.DialogInterface;

public class ClassroomCancelListener implements DialogInterface.OnCancelListener {
    public final ResearchRoomFragment classroomController;

    public ClassroomCancelListener(ResearchRoomFragment controller) {
        classroomController = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        classroomController.loading = false;
    }
}

/*
 * Reacts to the buttons of a confirm dialog shown over the assign-work screen: confirming closes
 * that screen, while onCancel and onKnow do nothing.
 */
package app.listeners;

import app.dialog2.ConfirmDialog;

import com.zenribex.padjiaoxue.activity.AssignWorkActivity;

public class AssignWorkDialogListener implements ConfirmDialog.Listener {

    public final AssignWorkActivity activity;

    public AssignWorkDialogListener(AssignWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onKnow() {

    }
}

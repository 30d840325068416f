/*
 * Sets the owning DialogCallback's loadingDialog to null when the dialog is cancelled, so later
 * callbacks treat the request as having no dialog and deliver directly.
 */
package app.net.callback;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogCallback owner;
    public DialogCancelListener(DialogCallback owner){
        this.owner = owner;
    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        owner.loadingDialog = null;
    }
}

/*
 * Responds to the swipe delete item in TransferFragment's finished list. A confirm dialog asks
 * first, and its content text acts as a checkbox; the file is removed from disk only when that box
 * is ticked. Confirming always drops the entry from FileTransferService.finished and refreshes the
 * host's list and visibility.
 */
package app.ui.fragment;

import app.dialog2.ConfirmDialog;
import app.util.FileUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.service.FileTransferService;

import java.io.File;

public class DeleteMenuItemListener implements com.yanzhenjie.recyclerview.OnItemMenuClickListener {
    public final TransferFragment host;

    public DeleteMenuItemListener(TransferFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onItemClick(com.yanzhenjie.recyclerview.SwipeMenuBridge bridge, int adapterPosition) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this.host.context);
        confirmDialog.normalDrawable = R.drawable.checkbox;
        confirmDialog.checkedDrawable = R.drawable.checkedbox;
        confirmDialog.contentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox, 0, 0, 0);
        // Clicks on the content text go to the dialog, whose toggled flag is read on confirm to
        // decide whether the file is deleted.
        confirmDialog.contentView.setOnClickListener(confirmDialog);
        confirmDialog.titleView.setText(R.string.signs);
        confirmDialog.contentView.setText(R.string.deletefiles);
        confirmDialog.noButton.setText(R.string.cancel);
        confirmDialog.yesButton.setText(R.string.confirm);
        confirmDialog.show();
        confirmDialog.listener = new ConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                boolean checkBox = confirmDialog.toggled;
                bridge.closeMenu();
                if (checkBox) {
                    // The path is read while adapterPosition still points at this entry; after the
                    // remove below, that index would refer to the next one.
                    FileUtils.deleteRecursive(new File(FileTransferService.finished.get(adapterPosition).getPath()));
                }
                host.downloadAdapter.notifyItemRemoved(adapterPosition);
                FileTransferService.finished.remove(adapterPosition);
                host.refreshDownloadList();
                host.refreshVisibility();
            }

            @Override
            public void onKnow() {
            }

            @Override
            public void onCancel() {
            }
        };
    }
}

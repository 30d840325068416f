/*
 * Handles a swipe-menu delete on the finished-transfers list: it shows a confirmation dialog, and
 * only on confirm closes the swipe menu, removes the item at the given position from
 * completedItems, and then refreshes the list and the empty state in the host fragment.
 */
package app.ui.fragment;

import app.dialog2.ConfirmDialog;
import com.zenribex.padjiaoxue.R;

/**
 * File Transfer Item Delete Popup Listener
 */
public class ItemDeleteListener implements com.yanzhenjie.recyclerview.OnItemMenuClickListener {
    public final UploadTransferFragment host;

    public ItemDeleteListener(UploadTransferFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(com.yanzhenjie.recyclerview.SwipeMenuBridge swipeArgs, int position) {
        ConfirmDialog confirm = new ConfirmDialog(host.context);
        confirm.showWithTexts(
            host.getString(R.string.msg_delete_item),
            "",
            host.getString(R.string.key_cancel),
            host.getString(R.string.key_confirm)
        );
        
        confirm.listener = new ConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                // Delete Confirmed
                swipeArgs.closeMenu();

                // inform to adapter
                host.finishedAdapter.notifyItemRemoved(position);
                // position is the adapter index captured when the menu was clicked, which is also
                // the item's index in completedItems.
                host.completedItems.remove(position);
                // refresh & empty state
                host.refreshFinishedList();
                // Runs after the removal, so deleting the last finished item shows the empty
                // state.
                host.refreshEmptyState();
            }

            @Override
            public void onKnow() {}

            @Override
            public void onCancel() {}
        };
    }
}

package app.ui.fragment;

import app.transfer.DirSendThread;
import app.dialog2.ConfirmDialog;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.TransferProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * File Transfer Item Delete Popup Listener
 */
public class TransferDeleteListener implements com.yanzhenjie.recyclerview.OnItemMenuClickListener {
    public final UploadTransferFragment host;

    public TransferDeleteListener(UploadTransferFragment host) {
        this.host = host;
    }

    /**
     * Asks for confirmation before removing a swiped upload row. Nothing changes unless the user
     * confirms. The swiped position is captured now and used only after confirmation.
     */
    @Override
    public void onItemClick(com.yanzhenjie.recyclerview.SwipeMenuBridge swipeArgs, final int position) {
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
                
                // With an empty upload list there is no row at position to read, so the whole
                // deletion is skipped.
                if (host.uploadingList.size() > 0) {
                    // Collect latest delete item
                    final TransferProgress item = host.uploadingList.get(position);

                    // Cancel the transfer task
                    UploadTransferFragment.cancelTask(host, item.getTaskId(), item.getFilePosition());

                    // Remove from UI
                    host.uploadAdapter.notifyItemRemoved(position);
                    host.uploadingList.remove(position);

                    // Remove from task list (including cancel task)
                    List<String> deleteFileList = new ArrayList<>();
                    // Running tasks are searched first, then pending ones. The matching task is
                    // flagged cancelled and dropped from its queue, and its remaining file list is
                    // kept so the other files can be added again.
                    DirSendThread running = host.findRunningTask(item.getTaskId());
                    if (running != null) {
                        deleteFileList = running.remainingFiles;
                        running.cancelled = true;
                        host.runningTasks.remove(running);
                    } else {
                        DirSendThread pending = UploadTransferFragment.findPendingTask(host, item.getTaskId());
                        if (pending != null) {
                            deleteFileList = pending.remainingFiles;
                            pending.cancelled = true;
                            host.pendingTasks.remove(pending);
                        }
                    }
                    
                    // Remove target file from delete file list
                    String path = item.getPath();
                    // Takes the deleted file out of the remaining list so only the task's other
                    // files are added again.
                    for (int i = 0; i < deleteFileList.size(); i++) {
                        if (path.equals(deleteFileList.get(i))) {
                            deleteFileList.remove(i);
                        }
                    }
                    
                    // Remove same target file item from upload list
                    String taskId = item.getTaskId();
                    // Walks the list backwards so removing a row does not shift the rows still to
                    // be visited.
                    int index = host.uploadingList.size();
                    while (--index >= 0) {
                        TransferProgress other = host.uploadingList.get(index);
                        for (int i = 0; i < deleteFileList.size(); i++) {
                            // Drops rows of the same task whose path is still in the remaining
                            // list; those files are handed to addFiles below.
                            if (other.getTaskId().equals(taskId) && other.getPath().equals(deleteFileList.get(i))) {
                                host.uploadingList.remove(other);
                            }
                        }
                    }
                    
                    // Update the list
                    host.refreshUploadList();
                    host.refreshEmptyState();

                    // Resume task with remaining files
                    if (deleteFileList.size() > 0) {
                        // Adds the cancelled task's other files again. Nothing is added when the
                        // deleted file was the task's only one. A running task's thread asks for
                        // them in onSendComplete; a pending task has no thread, so ask now.
                        host.addFiles(deleteFileList, running == null);
                    }
                }
            }

            @Override
            public void onKnow() {}

            @Override
            public void onCancel() {}
        };
    }
}

/*
 * Retries one upload row. This happens only while FileTransferService reports a connection. The
 * row's task is taken out of the owner's running or pending list, the row is removed, the task is
 * cancelled by id and file position, and the row's path is queued again through addFiles. Without
 * a connection, only a toast is shown.
 */
package app.ui.fragment;

import android.widget.Toast;

import app.adapter.TransferProgressAdapter;
import app.transfer.DirSendThread;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.TransferProgress;
import com.zenribex.padjiaoxue.service.FileTransferService;

import java.util.ArrayList;

public class UploadRetryListener implements TransferProgressAdapter.TransferActionListener {
    public final UploadTransferFragment owner;

    public UploadRetryListener(UploadTransferFragment v) {
        owner = v;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRetryClick(int position) {

        if (FileTransferService.connected) {
            TransferProgress progress = owner.uploadingList.get(position);
            String taskId = progress.getTaskId();
            DirSendThread task = owner.findRunningTask(taskId);
            if (task != null) {
                owner.runningTasks.remove(task);
            } else {
                // When no running task matches the task id, the task is looked up among the
                // pending ones instead.
                task = UploadTransferFragment.findPendingTask(owner, taskId);
                owner.pendingTasks.remove(task);
            }
            String path = progress.getPath();
            owner.uploadingList.remove(position);
            UploadTransferFragment.cancelTask(owner, taskId, progress.getFilePosition());

            // The path is passed back as a one-entry list, so only this row's file is queued
            // again.
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            owner.addFiles(paths, true);
        } else {
            CommonUtils.showToastDuration(owner.context, R.string.text_please_connect_tv_first, Toast.LENGTH_SHORT);
        }


    }


}

/*
 * Starts a queued upload when a StartUploadEntity arrives. The matching pending DirSendThread runs
 * on its own thread and moves from UploadTransferFragment's pending list to its running list, and
 * the active count is raised.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.entity.StartUploadEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.transfer.DirSendThread;

public class UploadStartConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final UploadTransferFragment uploadManager;

    public UploadStartConsumer(UploadTransferFragment uploadManager) {
        this.uploadManager = uploadManager;
    }

    @Override
    public void accept(Object o) {
        StartUploadEntity startUploadEntity = (StartUploadEntity) o;
        DirSendThread task = UploadTransferFragment.findPendingTask(this.uploadManager, String.valueOf(startUploadEntity.getTaskId()));
        // No pending task matches this id, so nothing is started, counted or moved.
        if (task == null) {
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        // shutdown lets the already submitted task run to completion and then releases the
        // executor's thread.
        executor.shutdown();
        uploadManager.activeCount++;
        this.uploadManager.pendingTasks.remove(task);
        this.uploadManager.runningTasks.add(task);
    }
}

package app.listeners;

import android.os.AsyncTask;

import com.zenribex.padjiaoxue.activity.DownloadListActivity;
import com.lzy.okserver.download.DownloadTask;

/**
 * 执行移动文件任务并从下载列表移除
 */
public class DownloadFileMoveRunnable implements Runnable {
    public final DownloadListActivity activity;
    public final DownloadTask task;
    
    public DownloadFileMoveRunnable(DownloadListActivity activity, DownloadTask task) {
        this.activity = activity;
        this.task = task;
    }
    
    @Override
    public void run() {
        // The move runs on the shared thread pool executor. The task leaves the list and the
        // view refreshes at once, without waiting for the move to finish.
        activity.new MoveFileTask(task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        activity.tasks.remove(task);
        activity.adapter.notifyDataSetChanged();
    }
}

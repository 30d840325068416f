/*
 * Copies finished downloads for the current user into a per-user video folder. Each start command
 * reloads the user's in-progress download tasks from HttpApi and attaches a completion listener
 * and a logging listener to each task. When a download finishes, the listener finds its task and
 * starts an UnzipTask on the thread pool. The UnzipTask copies the file into the user's folder and
 * deletes the downloaded file once the copy succeeds.
 */
package com.zenribex.padjiaoxue.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.StoragePaths;

import app.config.HttpApi;

import com.zenribex.padjiaoxue.bean.UserBean;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.melsatia.DownloadLogListener;

public class DownloadService extends Service {

    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Rebuilt on every start command; onFinish searches it first, and onDestroy walks it to detach
     * listeners.
     */
    public List<DownloadTask> downloadTasks = new ArrayList<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("DownloadService","onStartCommand");
        List<DownloadTask> tasks = HttpApi.getDownloadingTasks(UserBean.getInstance().getUuid());
        // Clearing before addAll keeps repeated start commands from leaving the same task in the
        // list twice.
        this.downloadTasks.clear();
        downloadTasks.addAll(tasks);
        for (int i = 0; i < downloadTasks.size(); i++) {
            DownloadTask task = downloadTasks.get(i);
            // The completion listener is keyed by the task's progress tag, so onDestroy can find
            // it under that same key later.
            task.register(new DownloadCompleteListener(task.progress.tag))
                    .register(new DownloadLogListener());
        }
        // START_STICKY lets the system recreate the service after it is killed, and that runs this
        // reload again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < downloadTasks.size(); i++) {
            DownloadTask task = downloadTasks.get(i);
            // A listener is removed only when the one stored under the tag is a
            // DownloadCompleteListener.
            if (task.listeners.get(task.progress.tag) instanceof DownloadCompleteListener) {
                task.unRegister(task.progress.tag);
            }
        }
        super.onDestroy();
    }

    /**
     * Only onFinish does any work; the start, progress, error and remove callbacks are left empty.
     */
    public class DownloadCompleteListener extends DownloadListener {
        public DownloadCompleteListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {

        }

        @Override
        public void onError(Progress progress) {

        }

        @Override
        public void onFinish(Object t, Progress progress) {
            File file = (File) t;
            String url = progress.url;
            DownloadTask task = null;
            // Find the registered task with the same URL; otherwise look it up by tag
            for (int i = 0; i < downloadTasks.size(); i++) {
                // Matching by URL against the service's own list comes first; the OkDownload
                // lookup by tag below is the fallback.
                if (url.equals(downloadTasks.get(i).progress.url)) {
                    task = downloadTasks.get(i);
                    break;
                }
            }
            if (task == null) {
                task = OkDownload.getInstance().getTask(progress.tag);
            }
            if (task == null) {
                return;
            }
            // UnzipTask reads task.progress, so a task must have been found above.
            new UnzipTask(task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }


    public class UnzipTask extends AsyncTask<Void, Void, Boolean> {
        public DownloadTask task;
        public String userId;
        public String unzipDir;

        public UnzipTask(DownloadTask task) {
            this.task = task;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // extra3 holds a "first:second" string, and the second part names the per-user folder;
            // for example "pkg:42" gives userId "42" and the folder VIDEO_DIR + "42".
            String directory = (String) task.progress.extra3;
            userId = directory.split(":")[1];
            String packageName = directory.split(":")[0];
            unzipDir = StoragePaths.VIDEO_DIR + userId;
            FileUtils.createDir(unzipDir);
            // The file keeps its original fileName inside the new folder, and the result of the
            // copy becomes the task's result.
            boolean success = FileUtils.copyFile(task.progress.filePath, unzipDir + File.separator + task.progress.fileName);
            return success;
        }

        @Override
        public void onPostExecute(Boolean success) {
            // Runs on the main thread, and the source is deleted only when the copy succeeded;
            // after a failed copy the downloaded file stays where it is.
            if (success) {
                CommonUtils.deleteFileByPath(task.progress.filePath);
            }
        }
    }


}

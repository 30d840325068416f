package net.melsatia;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Second listener put on every download task: logs its events. One tag for all, so registering it
 * again replaces the earlier one.
 */
public class DownloadLogListener extends DownloadListener {

    public DownloadLogListener() {
        super("DownloadLogListener");
    }

    @Override
    public void onStart(Progress progress) {
        Log.i("DownloadTask", "start " + progress.url);
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onError(Progress progress) {
        Log.e("DownloadTask", "error " + progress.url);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        Log.i("DownloadTask", "finish " + file);
    }

    @Override
    public void onRemove(Progress progress) {
        Log.i("DownloadTask", "remove " + progress.url);
    }
}

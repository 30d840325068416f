// Stand-in for OkServer's DownloadListener (com.lzy.okserver, not served by a registry): events of one
// DownloadTask on the main thread, registered under its tag.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {

    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    // Callers override either form; the task calls the File one
    public void onFinish(File file, Progress progress) {
        onFinish((Object) file, progress);
    }

    public void onFinish(Object file, Progress progress) {
    }

    public abstract void onRemove(Progress progress);
}

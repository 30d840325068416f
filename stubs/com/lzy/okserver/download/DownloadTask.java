// Stand-in for OkServer's DownloadTask (com.lzy.okserver, not served by a registry): downloads one URL through
// okhttp3 into progress.folder/fileName on the OkDownload pool, resuming with a Range header after a pause.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class DownloadTask implements Runnable {

    public Progress progress;
    public GetRequest<?> request;
    public Map<Object, DownloadListener> listeners = new LinkedHashMap<>();

    public DownloadTask(String tag, GetRequest<?> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.url;
        progress.folder = OkDownload.getInstance().getFolder();
    }

    // A task for a saved record
    public DownloadTask(Progress progress) {
        this.progress = progress;
        request = OkGo.get(progress.url);
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    // One queue in start order: the priority is not used
    public DownloadTask priority(int priority) {
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /**
     * This start() saves the record itself, whereas OkServer's start() throws
     * IllegalStateException unless save() was called first.
     */
    public synchronized void start() {
        int s = progress.status;
        if (s == Progress.WAITING || s == Progress.LOADING || s == Progress.FINISH) return;
        post(l -> l.onStart(progress));
        progress.status = Progress.WAITING;
        save();
        post(l -> l.onProgress(progress));
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    public synchronized void pause() {
        int s = progress.status;
        if (s != Progress.WAITING && s != Progress.LOADING) return;
        // A running download stops at its next read
        progress.status = Progress.PAUSE;
        OkDownload.getInstance().getThreadPool().remove(this);
        save();
        post(l -> l.onProgress(progress));
    }

    public synchronized void remove(boolean isDeleteFile) {
        progress.status = Progress.NONE;
        OkDownload.getInstance().getThreadPool().remove(this);
        if (isDeleteFile && progress.filePath != null) new File(progress.filePath).delete();
        DownloadManager.getInstance().delete(progress.tag);
        synchronized (OkDownload.getInstance().taskMap) {
            OkDownload.getInstance().taskMap.remove(progress.tag);
        }
        post(l -> l.onRemove(progress));
    }

    @Override
    public void run() {
        File file;
        synchronized (this) {
            if (progress.status != Progress.WAITING) return;
            progress.status = Progress.LOADING;
            new File(progress.folder).mkdirs();
            // fileName must be set beforehand, because this stub never takes a name from the
            // response or the URL, as OkServer does when it is empty.
            file = new File(progress.folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
        }
        long start = file.exists() && progress.currentSize > 0 ? file.length() : 0;
        okhttp3.Request req = request.build().newBuilder().header("Range", "bytes=" + start + "-").build();
        try (okhttp3.Response response = OkGo.getInstance().okHttpClient.newCall(req).execute()) {
            if (response.code() == 200) {
                start = 0;
            } else if (response.code() != 206) {
                throw new IOException("HTTP " + response.code());
            }
            long length = response.body().contentLength();
            progress.totalSize = length < 0 ? -1 : start + length;
            progress.currentSize = start;
            long last = 0;
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file, start > 0)) {
                byte[] buf = new byte[8192];
                int n;
                while (progress.status == Progress.LOADING && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    progress.currentSize += n;
                    if (progress.totalSize > 0) progress.fraction = (float) progress.currentSize / progress.totalSize;
                    long now = System.currentTimeMillis();
                    if (now - last >= 300) {
                        last = now;
                        post(l -> l.onProgress(progress));
                    }
                }
            }
            synchronized (this) {
                if (progress.status != Progress.LOADING) return;
                progress.status = Progress.FINISH;
                progress.fraction = 1f;
                progress.totalSize = progress.currentSize;
                save();
            }
            post(l -> l.onFinish(file, progress));
        } catch (Exception e) {
            synchronized (this) {
                if (progress.status != Progress.LOADING) return;
                progress.status = Progress.ERROR;
                save();
            }
            post(l -> l.onError(progress));
        }
    }

    // Calls each listener on the main thread
    private void post(Consumer<DownloadListener> event) {
        OkGo.getInstance().handler.post(() -> {
            for (DownloadListener l : new ArrayList<>(listeners.values())) event.accept(l);
        });
    }
}

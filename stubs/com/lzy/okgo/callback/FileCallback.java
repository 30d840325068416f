// Stand-in for OkGo's FileCallback (com.lzy.okgo, not served by a registry): writes the body to
// destFileDir/destFileName, reporting downloadProgress on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class FileCallback implements Callback<File> {

    public String destFileDir;
    public String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        // A null folder or file name is not filled in here, unlike OkGo's FileCallback, which
        // falls back to a default download folder and a name taken from the response.
        File file = new File(dir, destFileName);
        Progress progress = new Progress();
        progress.url = response.request().url().toString();
        progress.folder = destFileDir;
        progress.fileName = destFileName;
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = response.body().contentLength();
        progress.status = Progress.LOADING;
        long last = 0;
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                progress.currentSize += n;
                long now = System.currentTimeMillis();
                if (now - last >= 300) {
                    last = now;
                    post(progress);
                }
            }
        }
        progress.status = Progress.FINISH;
        post(progress);
        return file;
    }

    // A copy, so the main thread sees one consistent state
    private void post(Progress p) {
        final Progress copy = new Progress();
        copy.url = p.url;
        copy.folder = p.folder;
        copy.fileName = p.fileName;
        copy.filePath = p.filePath;
        copy.totalSize = p.totalSize;
        copy.currentSize = p.currentSize;
        copy.status = p.status;
        copy.fraction = p.status == Progress.FINISH ? 1f : p.totalSize > 0 ? (float) p.currentSize / p.totalSize : 0f;
        OkGo.getInstance().handler.post(() -> downloadProgress(copy));
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(Response<File> response) {
    }

    @Override
    public void onError(Response<File> response) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}

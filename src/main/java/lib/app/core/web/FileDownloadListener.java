package lib.app.core.web;

import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.zenribex.padjiaoxue.webview.PreviewFileWebActivity;

/**
 * A download link tapped inside the preview page: saves the file through the activity's own
 * download, under its folder, with the name the server gives.
 */
public class FileDownloadListener implements DownloadListener {
    public final PreviewFileWebActivity activity;

    public FileDownloadListener(PreviewFileWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startDownload(url, URLUtil.guessFileName(url, contentDisposition, mimetype), activity.fatherDir);
    }
}

/*
 * Downloads an image off the main thread for the discussion detail screen and then opens the
 * preview. doInBackground fetches the bitmap from the URL. onPostExecute runs on the main thread
 * and dismisses the loading dialog. For a non-null bitmap it passes the bitmap to
 * PreviewImageActivity through a static field, fills previewParams and calls openImagePreview; for
 * a null result it shows a download-failed toast.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DiscussDetailActivity;
import com.zenribex.padjiaoxue.activity.PreviewImageActivity;

/**
 * 图片加载异步任务
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private final DiscussDetailActivity activity;
    private final String downloadUrl;
    private final String cacheKey;

    public ImageLoadTask(DiscussDetailActivity activity, String downloadUrl, String cacheKey) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        this.cacheKey = cacheKey;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return CommonUtils.downloadBitmap(downloadUrl);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // The dialog is cancelled and its reference cleared, so a later load starts with no stale
        // dialog.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
            activity.loadingDialog = null;
        }
        if (result != null) {
            PreviewImageActivity.pendingBitmap = result;
            // Slots 0, 1 and 2 receive the URL, the cache key and the discussion name, so
            // previewParams needs at least three entries.
            activity.previewParams[0] = downloadUrl;
            activity.previewParams[1] = cacheKey;
            activity.previewParams[2] = activity.discussName;
            activity.openImagePreview();
        } else {
            CommonUtils.showToastResource(activity.context, R.string.image_download_failed, activity.context);
        }
    }
}

/*
 * Downloads an image off the main thread. Back on the main thread it closes the activity's loading
 * dialog and either hands the bitmap to the preview screen or shows a failure message. On success
 * the bitmap is passed through the static PreviewImageActivity.pendingBitmap, and previewPaths is
 * filled before openImagePreview is called.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PrepareDetailActivity;
import com.zenribex.padjiaoxue.activity.PreviewImageActivity;

import app.util.CommonUtils;

public class PrepareDetailBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    private final PrepareDetailActivity activity;

    private final String imagePath;

    private final String name;

    public PrepareDetailBitmapTask(PrepareDetailActivity activity, String imagePath, String name) {

        this.activity = activity;

        this.imagePath = imagePath;

        this.name = name;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {

        // Runs on a background thread; a null result means the download failed.
        return CommonUtils.downloadBitmap(imagePath);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {

        // The dialog is closed and its field set to null on both outcomes.
        if (activity.loadingDialog != null) {

            activity.loadingDialog.cancel();

            activity.loadingDialog = null;
        }

        if (null != bitmap) {

            PreviewImageActivity.pendingBitmap = bitmap;

            // previewPaths needs at least three slots: slot 0 holds the image path, slot 1 the
            // name, slot 2 the prepare name.
            activity.previewPaths[0] = imagePath;

            activity.previewPaths[1] = name;

            activity.previewPaths[2] = activity.prepareName;

            activity.openImagePreview();

        } else {

            CommonUtils.showMessage(activity.context, R.string.image_preview_failed, activity.context);
        }

    }
}

/*
 * Runs the download in doInBackground off the main thread and handles the result in onPostExecute
 * on the main thread, where it updates the fragment's fields and may start an activity.
 */
package app.ui.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PreviewImageActivity;

import app.util.CommonUtils;

/**
 * Downloads an image for {@link CollectionMaterialFragment} and opens its preview once loaded.
 */
public class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
    public final CollectionMaterialFragment fragment;
    public final String imageUrl, fileName, collectionId, shareId;


    public LoadImageTask(CollectionMaterialFragment host,
                         String imgUrl,
                         String fileName,
                         String collectionId,
                         String shareId) {
        super();
        fragment = host;
        imageUrl = imgUrl;
        this.fileName = fileName;
        this.collectionId = collectionId;
        this.shareId = shareId;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return CommonUtils.downloadBitmap(imageUrl);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // The dialog is closed on success and on failure alike, and the field is cleared so the
        // next tap starts fresh.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.cancel();
            fragment.loadingDialog = null;
        }
        // Fills previewParams the same way as the fragment's cached-bitmap path before opening the
        // preview.
        if (bitmap != null) {
            PreviewImageActivity.pendingBitmap = bitmap;
            fragment.previewParams[0] = imageUrl;
            fragment.previewParams[1] = fileName;
            fragment.previewParams[2] = fragment.parentDir;
            fragment.openImagePreview(collectionId, shareId);
        } else {
            // When no bitmap came back, the user gets a toast and no preview opens.
            CommonUtils.showToast(fragment.context, R.string.invalid_file_empty, fragment.context);
        }
    }
}

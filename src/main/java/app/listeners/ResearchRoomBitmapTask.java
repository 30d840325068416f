/*
 * Downloads an image off the main thread for ResearchRoomDetailActivity and opens it in the
 * preview screen. doInBackground fetches the bitmap from path. onPostExecute runs on the UI
 * thread, closes and clears the activity's waiting dialog, and then either shows a failure toast
 * when the bitmap is null, or hands the bitmap to PreviewImageActivity through a static field,
 * fills the activity's previewArgs and calls openPreview.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PreviewImageActivity;
import com.zenribex.padjiaoxue.activity.ResearchRoomDetailActivity;

import app.util.CommonUtils;

public class ResearchRoomBitmapTask extends AsyncTask<Void, Void, Bitmap> {
    public final ResearchRoomDetailActivity activity;
    public final String path;
    public final String name;
    public final String url;
    public final String tag;
    public ResearchRoomBitmapTask(ResearchRoomDetailActivity activity, String path, String name, String url, String tag) {
        this.activity = activity;
        this.path = path;
        this.name = name;
        this.url = url;
        this.tag = tag;
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        return CommonUtils.downloadBitmap(path);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        if (activity.dialog != null) {
            activity.dialog.cancel();
            // The field is set to null so later code sees that no dialog is open.
            activity.dialog = null;
        }

        if (bitmap != null) {
            PreviewImageActivity.pendingBitmap = bitmap;
            // previewArgs needs at least five slots, filled in the order path, name, research
            // name, url, tag.
            activity.previewArgs[0] = path;
            activity.previewArgs[1] = name;
            activity.previewArgs[2] = activity.researchName;
            activity.previewArgs[3] = url;
            activity.previewArgs[4] = tag;
            activity.openPreview();
        } else {
            CommonUtils.showStringToast(activity.context, R.string.str_view_picture_failed, activity.context);
        }
    }
};

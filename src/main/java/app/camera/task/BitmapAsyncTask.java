/*
 * Declares an AsyncTask that takes no input, reports no progress and produces a Bitmap.
 */
package app.camera.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class BitmapAsyncTask extends AsyncTask<Void, Void, Bitmap> {
    @Override
    protected Bitmap doInBackground(Void... nothing) {
        throw new AbstractMethodError();
    }
}

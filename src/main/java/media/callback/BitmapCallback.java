/*
 * Callback contract for delivering a bitmap, reporting whether the original is shown, and closing.
 */
package media.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onStateChanged(boolean isOriginal);

    void onBitmap(Bitmap bitmap);

    void close();
}

package app.media.library.ui.document;

import android.graphics.Bitmap;

/**
 * Callbacks of PdfView's controls: snapshot, minimize and close.
 */
public interface PdfClickListener {
    void onBitmap(Bitmap bitmap);

    void onStateChanged(boolean minimized);

    void close();
}

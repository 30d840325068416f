/*
 * Receives MediaScannerConnection results and only logs the scanned path and the content URI it
 * was given, which is null when the scan fails.
 */
package app.recordvoice.recorder;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("*******", "Scanned " + path + ":");
        Log.i("*******", "-> uri=" + uri);
    }
}

/*
 * Holds the arguments for a ContentResolver query over external-storage images of type JPEG or
 * PNG, and GIF when enabled, sorted newest first. The constructor turns GIF on, so the selection
 * has three placeholders matching three MIME type arguments.
 */
package album.loader;

import android.net.Uri;
import android.provider.MediaStore;

public class AlbumQuery {
    public boolean includeGif;
    public Uri uri;
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public String sortOrder;
    public final String[] projectionColumns = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE
    };

    public AlbumQuery() {
        setIncludeGif(true);
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        projection = projectionColumns;
        // The number of "?" placeholders is fixed here from includeGif at construction time. It
        // must equal the length of selectionArgs, which is three with GIF and two without.
        selection = new StringBuilder("mime_type=? or mime_type=? ")
                .append(includeGif ? "or mime_type=?" : "")
                .toString();
        setIncludeGif(includeGif);
        selectionArgs = selectionArgs;
        sortOrder = "date_added DESC";

    }

    /**
     * Only replaces selectionArgs; the selection string is built solely in the constructor.
     */
    public void setIncludeGif(boolean includeGif) {
        this.includeGif = includeGif;
        if (includeGif) {
            selectionArgs = new String[]{"image/jpeg", "image/png", "image/gif"};
        } else {
            selectionArgs = new String[]{"image/jpeg", "image/png"};
        }
    }
}

/*
 * Runs a MediaStore image query on the calling thread and groups each row into per-bucket Album
 * entries, plus a leading "ALL" album that collects every kept image. The cursor is always closed
 * in the finally block, and a null cursor ends the run with nothing delivered. The finished list
 * is stored on the callback activity's typeList field. It is then handed to a FolderLoadTask
 * posted through runOnUiThread, so only that step runs on the UI thread.
 */
package album.loader;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.pictureselector.bean.Photo;

import media.picker.listener.FolderLoadTask;
import media.picker.listener.SelectPictureCallback;
import album.model.Album;

import java.util.ArrayList;

public final class AlbumLoadTask implements Runnable {

    public final Activity activity;
    /**
     * When false, every row is skipped before anything is added, so the delivered list holds only
     * an empty ALL album.
     */
    public final boolean loadBuckets;
    public final AlbumCallback callback;

    public AlbumLoadTask(Activity activity, boolean loadBuckets, AlbumCallback callback) {
        this.activity = activity;
        this.loadBuckets = loadBuckets;
        this.callback = callback;
    }

    @Override
    public void run() {
        AlbumQuery query = new AlbumQuery();
        // AlbumQuery sorts by date_added DESC, so photos inside each album and the order in which
        // buckets are first met both run newest first.
        Cursor cursor = activity.getContentResolver().query(query.uri, query.projection, query.selection, query.selectionArgs, query.sortOrder);
        if (cursor == null) {
            return;
        }
        ArrayList<Album> result = new ArrayList<>();
        try {
        // Pseudo album holding every picture, put in front of the bucket list
        Album allAlbum = new Album();
        allAlbum.bucketName = activity.getString(R.string.all_picture);
        allAlbum.bucketId = "ALL";
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            String bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
            String bucketName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
            Log.e("lh\u5934\u50cf", "adasfasf:::" + bucketName + ",,,path:" + path);
            // Rows with an empty bucket name are dropped completely, so they are missing from the
            // ALL album too.
            if (TextUtils.isEmpty(bucketName) || !loadBuckets) {
                continue;
            }
            Album album = new Album();
            album.bucketId = bucketId;
            album.bucketName = bucketName;
            // contains and indexOf use Album.equals on bucketId plus bucketName, scanning the list
            // for each row. For example, two rows in bucket "12"/"Camera" give one album: the
            // first row creates it and the second appends its photo.
            if (!result.contains(album)) {
                album.photos.add(new Photo(id, path, size));
                cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                result.add(album);
            } else {
                result.get(result.indexOf(album)).photos.add(new Photo(id, path, size));
            }
            allAlbum.photos.add(new Photo(id, path, size));
        }
        if (allAlbum.toViewInfos().size() > 0) {
            String firstUrl = allAlbum.toViewInfos().get(0).url;
        }
        // Inserted at index 0 after the loop, so the ALL album comes before every real bucket.
        result.add(0, allAlbum);
        } finally {
            cursor.close();
        }
        // A callback that is any other AlbumCallback type fails this cast with a
        // ClassCastException. typeList is assigned on the worker thread before the UI task is
        // posted.
        if (callback != null) {
            SelectPictureCallback _cb = (SelectPictureCallback) callback;
            _cb.activity.typeList = result;
            _cb.activity.runOnUiThread(new FolderLoadTask(_cb, result));
        }
    }


}

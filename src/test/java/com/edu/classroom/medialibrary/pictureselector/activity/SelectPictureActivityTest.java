/*
 * Runs the avatar picker against the Gallery provider, which is registered under MediaStore's
 * authority and returns two rows: a real 400×300 JPEG and an 11 MiB file. The test taps the
 * oversize picture and expects a refusal toast. It then taps the small one and follows it into the
 * crop screen, confirms the crop and feeds the crop result back. The picker must then finish with
 * RESULT_OK and a non-empty cropped file under "selectPath".
 */
package com.edu.classroom.medialibrary.pictureselector.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.pictureselector.crop.ClipImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

/** The avatar picker as the personal page's head row opens it; the device's gallery holds two pictures. */
@RunWith(RobolectricTestRunner.class)
public class SelectPictureActivityTest {
    /**
     * Static so that the provider, which Robolectric creates itself, can read the files the test
     * makes.
     */
    static File photo, huge;

    /** The device's media store: its images, newest first. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // MatrixCursor takes the caller's projection as its columns, and addRow needs exactly
            // one value per column, so the picker must ask for six columns in this order. Every
            // query gets the same two rows, whatever its selection.
            MatrixCursor c = new MatrixCursor(p);
            // photo comes first and huge second; with the camera tile at position 0 they appear as
            // children 1 and 2.
            c.addRow(new Object[]{1, photo.getPath(), "b1", "Camera", 2, photo.length()});
            c.addRow(new Object[]{2, huge.getPath(), "b1", "Camera", 1, huge.length()});
            return c;
        }
        /**
         * The picker only reads, so the writing methods return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedPictureIsCroppedAndReturnedAndAnOversizeOneRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // READ_EXTERNAL_STORAGE is granted before the picker queries the store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = Files.createTempDirectory("dcim").toFile();
        photo = new File(dir, "me.jpg");
        huge = new File(dir, "huge.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 400×300 JPEG, so the crop screen has an image it can decode.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (RandomAccessFile f = new RandomAccessFile(huge, "rw")) {
            // 11L << 20 = 11534336 bytes, large enough to trigger the head-size toast.
            f.setLength(11L << 20);
        }
        // Registering under MediaStore.AUTHORITY routes the picker's media-store queries to
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // isSingleElectionAndCut sends a single pick on to the crop screen, and showCamera puts a
        // tile at position 0.
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, new Intent(app, SelectPictureActivity.class)
                .putExtra("isSingleElectionAndCut", true).putExtra("showCamera", true)).setup().get();
        // Waits for the adapter before reading typeList and tapping children; the first bucket
        // must be the all-pictures one.
        TestServer.waitFor(() -> picker.pictureAdapter != null);
        assertEquals(app.getString(R.string.all_picture), picker.typeList.get(0).bucketName);
        // Child 2 is huge.jpg, and it is refused with the max_head_file_size toast.
        picker.recyclerView.getChildAt(2).performClick();
        assertEquals(app.getString(R.string.max_head_file_size), ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000); // the grid ignores a second tap within a second
        // Child 1 is me.jpg, which is within the size limit and starts the crop screen for a
        // result.
        picker.recyclerView.getChildAt(1).performClick();
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        clip.confirmButton.performClick();
        // The crop screen's own result code and intent are passed back to the picker, which
        // finishes in turn with the cropped file's path.
        shadowOf(picker).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        File cropped = new File(shadowOf(picker).getResultIntent().getStringArrayListExtra("selectPath").get(0));
        assertTrue(cropped.length() > 0);
    }
}

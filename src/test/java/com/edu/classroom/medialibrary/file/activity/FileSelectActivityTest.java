/*
 * Drives the file picker through Robolectric in two setups. In the first it is opened directly for
 * pictures, with a camera tile and a 10 MiB cap per file. In the second it is opened from a web
 * page's file request that asks for audio alone. Each test seeds files under the shadowed external
 * storage, waits until the current catalog reports loaded, and taps rows that the row helper finds
 * by their displayed name. Results from the camera or recorder screen are fed back with
 * receiveResult, and the confirm button's label and the returned path list show what the picker
 * counted as selected.
 */
package com.edu.classroom.medialibrary.file.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import app.config.HttpApi;
import app.filepicker.adapter.FileAdapter;
import app.ui.fragment.SignIn;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.camera.activity.CameraMediaActivity;
import com.edu.classroom.medialibrary.recordvoice.activity.RecordVoiceActivity;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

/** The picker as the leave form opens it for pictures: camera tile, 10 MiB per file. */
@RunWith(RobolectricTestRunner.class)
public class FileSelectActivityTest {
    /**
     * Shared application, used to build intents, read strings and grant permissions.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Finds a row by scanning only the RecyclerView's attached children, so the row must be laid
     * out on screen. The name is matched as the list shows it, as in "big" for big.png. It throws
     * AssertionError instead of returning null, so a missing row fails the test at the call.
     */
    FileAdapter.FileHolder row(FileSelectActivity picker, String name) {
        RecyclerView rv = picker.fileRv;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only FileHolder rows carry nameText, so the instanceof check passes over the camera
            // tile, which the test below casts as a PictureHolder.
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            if (h instanceof FileAdapter.FileHolder && ((FileAdapter.FileHolder) h).nameText.getText().toString().equals(name)) {
                return (FileAdapter.FileHolder) h;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void listsPicturesRefusesOneOverTheLimitAndReturnsThePickedAndTheShotOnes() throws Exception {
        // Mounted storage makes the external storage directory usable for the seeded files, and
        // CAMERA is granted before the picker opens with its camera tile.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        // A 2048-byte picture under the limit, a one-byte text file that must not be listed, and
        // big.png, which is sized below.
        File small = new File(dir, "class.jpg"), big = new File(dir, "big.png"), doc = new File(dir, "notes.txt");
        Files.write(small.toPath(), new byte[2048]);
        Files.write(doc.toPath(), "x".getBytes());
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // 11L << 20 is 11534336 bytes, 11 MiB, which is one MiB over the 10 MiB cap; setLength
            // reaches it without writing any content.
            f.setLength(11L << 20);
        }
        // one_file_max_size is 10 * 1024 * 1024 = 10485760 bytes, and the empty
        // already_select_paths makes the selected count start at 0.
        FileSelectActivity picker = Robolectric.buildActivity(FileSelectActivity.class, new Intent(app, FileSelectActivity.class)
                .putExtra("screen_type_key", 1).putExtra("show_camera_key", true).putExtra("one_file_max_size", 10 * 1024 * 1024L)
                .putStringArrayListExtra("already_select_paths", new ArrayList<>())).setup().get();
        // Counting children before the catalog's loaded flag is set could see a list that is not
        // yet filled.
        TestServer.waitFor(() -> picker.currentCatalog.loaded);
        // the camera tile and the two pictures; the text file is not a picture
        assertEquals(3, picker.fileRv.getChildCount());
        // The 11 MiB row is refused with a toast made of the limit string followed by "10MB", and
        // it is not selected, as the count of 1 after the next tap shows.
        row(picker, "big").selectView.performClick();
        assertEquals(app.getString(R.string.one_file_max_select_size) + "10MB", ShadowToast.getTextOfLatestToast());
        row(picker, "class").selectView.performClick();
        // btn_confirm_format is filled with the selected count, so 1 means only class.jpg.
        assertEquals(String.format(app.getString(R.string.btn_confirm_format), 1), picker.confirmButton.getText().toString());

        ((FileAdapter.PictureHolder) picker.fileRv.getChildViewHolder(picker.fileRv.getChildAt(0))).pictureLayout.performClick();
        // The tile starts CameraMediaActivity for a result; the shot file is written before the
        // result is delivered because only its path is returned.
        Intent shoot = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(CameraMediaActivity.class.getName(), shoot.getComponent().getClassName());
        File photo = new File(dir, "shot.jpg");
        Files.write(photo.toPath(), new byte[100]);
        // Result code 1001 with a one-path list hands the shot back to the picker and adds it to
        // the selection.
        shadowOf(picker).receiveResult(shoot, 1001, new Intent().putStringArrayListExtra("select_path_list_key",
                new ArrayList<>(Arrays.asList(photo.getPath()))));

        // Confirming returns result code 2001 with the picked file first and the shot after it, in
        // that order.
        picker.confirmButton.performClick();
        assertEquals(2001, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(small.getPath(), photo.getPath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("select_path_list_key"));
    }

    @Test
    public void aPageAskingForAudioAloneTakesTheRecording() throws Exception {
        // A signed-in teacher's web page starts the picker through selectFile; the array {2} asks
        // for audio alone, and the picker's tile at position 0 then opens the recorder instead of
        // the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SignIn.teacher();
        PublicWebActivity page = Robolectric.buildActivity(PublicWebActivity.class, new Intent(app, PublicWebActivity.class)
                .putExtra("web_url_key", HttpApi.wxteacherUrl + "/#/tour/types")).setup().get();
        page.selectFile(0, 0, new int[]{2});
        // The picker is built from the exact intent the page started, so it sees the page's
        // extras.
        FileSelectActivity picker = Robolectric.buildActivity(FileSelectActivity.class, shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        TestServer.waitFor(() -> picker.currentCatalog.loaded);
        ((FileAdapter.PictureHolder) picker.fileRv.getChildViewHolder(picker.fileRv.getChildAt(0))).pictureLayout.performClick();
        Intent record = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(RecordVoiceActivity.class.getName(), record.getComponent().getClassName());
        File voice = new File(Environment.getExternalStorageDirectory(), "voice.mp3");
        Files.write(voice.toPath(), new byte[100]);
        // Result code 1003 with the recording's path is taken into the selection, which raises the
        // confirm count from 0 to 1.
        shadowOf(picker).receiveResult(record, 1003, new Intent().putStringArrayListExtra("select_path_list_key",
                new ArrayList<>(Arrays.asList(voice.getPath()))));
        assertEquals(String.format(app.getString(R.string.btn_confirm_format), 1), picker.confirmButton.getText().toString());
    }
}

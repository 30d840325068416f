/*
 * Drives the image preview screen as a signed-in teacher against the test server: it saves the
 * file into the shared-material folder, then collects the file and removes it from the collection
 * again. The steps share one activity, so they must run in this order: the second collect click
 * relies on the collectionId that the first click stored.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.zenribex.padjiaoxue.R;

import app.config.HttpApi;
import app.ui.fragment.SignIn;
import app.util.StoragePaths;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadsTheImageAndCollectsIt() throws Exception {
        SignIn.teacher();
        // The URL ends in plan.pdf, but the saved path below is built from father_dir_key and
        // file_name_key, giving Maths group/plan.png. An empty collection_id_key opens the screen
        // as not yet collected.
        Intent intent = new Intent(app, PreviewImageActivity.class).putExtra("img_url_key", HttpApi.gatewayUrl + "/resDir/seed/share/plan.pdf")
                .putExtra("file_name_key", "plan.png").putExtra("can_download_key", true).putExtra("is_show_collection_key", true)
                .putExtra("father_dir_key", "Maths group").putExtra("collection_id_key", "").putExtra("file_id_key", "sf-1")
                .putExtra("download_root_dir_key", StoragePaths.SHARED_MATERIAL_DIR);
        PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        File saved = new File(StoragePaths.SHARED_MATERIAL_DIR + "Maths group/plan.png");
        // Deletes any copy left by an earlier run, so the byte check below can only pass on what
        // this click downloaded.
        saved.delete();
        activity.downloadView.performClick();
        TeacherSession.until(() -> app.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("%PDF-1.4 plan", new String(Files.readAllBytes(saved.toPath())));

        // The count is taken before the click, so both the add (count plus one) and the removal
        // (back to count) are measured from it. The new record is read at index collects, which is
        // the end of the list.
        int collects = TestServer.server.data.get("collects").size();
        activity.collectView.performClick();
        TeacherSession.until(() -> TestServer.server.data.get("collects").size() == collects + 1);
        assertEquals(3, TestServer.server.data.get("collects").get(collects).get("collectType").getAsInt());
        // Waiting for the stored id means the next click runs with the id the server gave the new
        // record. The last wait expects that click to bring the count back down.
        TeacherSession.until(() -> activity.collectionId != null && !activity.collectionId.isEmpty());
        activity.collectView.performClick();
        TeacherSession.until(() -> TestServer.server.data.get("collects").size() == collects);
    }
}

/*
 * Drives the video preview screen as a signed-in teacher. It downloads the single playlist entry
 * into the shared-material folder, then collects the video and removes it from the collection
 * again. As in the image test, the collect steps depend on order: the second click on
 * collectButton needs the collectionId filled in after the first.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.zenribex.padjiaoxue.R;

import app.config.HttpApi;
import app.ui.fragment.SignIn;
import app.util.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PreviewVideoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadsTheVideoAndCollectsIt() throws Exception {
        SignIn.teacher();
        // playlist and titlelist are parallel one-item lists. The saved path joins father_dir_key
        // with the title, giving Maths group/lesson1.mp4.
        Intent intent = new Intent(app, PreviewVideoActivity.class)
                .putStringArrayListExtra("playlist", new ArrayList<>(Arrays.asList(HttpApi.gatewayUrl + "/resDir/seed/course-1/lesson1.mp4")))
                .putStringArrayListExtra("titlelist", new ArrayList<>(Arrays.asList("lesson1.mp4")))
                .putExtra("isNeedDownload", true).putExtra("isNeedCollect", true).putExtra("isCollected", true)
                .putExtra("father_dir_key", "Maths group").putExtra("collection_id_key", "").putExtra("file_id_key", "sf-1")
                .putExtra("download_root_dir_key", StoragePaths.SHARED_MATERIAL_DIR);
        PreviewVideoActivity activity = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
        File saved = new File(StoragePaths.SHARED_MATERIAL_DIR + "Maths group/lesson1.mp4");
        // Clears any file from a previous run, so saved.exists() proves that this download
        // happened.
        saved.delete();
        // The download is started from the video view's fullButton. Success is judged first by the
        // download toast and then by the file being on disk.
        activity.videoView.fullButton.performClick();
        TeacherSession.until(() -> app.getString(R.string.str_view_video_download_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.exists());

        // Baseline for the collect and uncollect checks: the first click should add one record,
        // and the second should return to this count.
        int collects = TestServer.server.data.get("collects").size();
        activity.videoView.collectButton.performClick();
        TeacherSession.until(() -> TestServer.server.data.get("collects").size() == collects + 1);
        // The second click must wait for the server's id to reach the activity. Otherwise it would
        // run without the new collection record's id.
        TeacherSession.until(() -> activity.collectionId != null && !activity.collectionId.isEmpty());
        activity.videoView.collectButton.performClick();
        TeacherSession.until(() -> TestServer.server.data.get("collects").size() == collects);
    }
}

package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.edu.classroom.medialibrary.video.activity.ExoPlayerFullScreenActivity;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.service.DownloadService;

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

@RunWith(RobolectricTestRunner.class)
public class MyDownloadActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File moved = new File(StoragePaths.VIDEO_DIR + "co-1/lesson1.mp4");

    /** The course page's bridge queues the video; the started DownloadService moves it into its course folder. */
    private void downloadCourseVideo() throws Exception {
        SignIn.teacher();
        moved.delete();
        String lesson = HttpApi.gatewayUrl + "/resDir/seed/course-1/lesson1.mp4";
        Intent intent = new Intent(app, CourseDetailsActivity.class)
                .putStringArrayListExtra("playlist", new ArrayList<>(Arrays.asList(lesson)))
                .putStringArrayListExtra("titlelist", new ArrayList<>(Arrays.asList("Lesson 1")))
                .putExtra("web_url_key", HttpApi.wxteacherUrl + "/#/teacher/coursedetail/co-1").putExtra("course_icon_url_key", "");
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        course.downloadVideo(lesson, "lesson1.mp4", "Lesson 1", "co-1", "Linear equations");
        assertEquals(app.getString(R.string.downloading_check_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        SignIn.waitFor(moved::exists);
    }

    @Test
    public void aFinishedCourseDownloadShowsAsAFolderWhoseFilePlays() throws Exception {
        downloadCourseVideo();
        assertEquals("video bytes", new String(java.nio.file.Files.readAllBytes(moved.toPath())));
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        SignIn.waitFor(() -> downloads.recyclerView.getChildCount() == 1);
        downloads.recyclerView.getChildAt(0).performClick();
        Intent folder = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadFileInfoActivity.class.getName(), folder.getComponent().getClassName());

        DownloadFileInfoActivity files = Robolectric.buildActivity(DownloadFileInfoActivity.class, folder).setup().get();
        SignIn.waitFor(() -> files.recyclerView.getChildCount() == 1);
        files.recyclerView.getChildAt(0).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(ExoPlayerFullScreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(moved.getPath(), play.getStringArrayListExtra("playlist").get(0));
    }
}

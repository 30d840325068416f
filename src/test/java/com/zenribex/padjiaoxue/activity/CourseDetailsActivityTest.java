/*
 * Opens the course player screen with a one-item playlist and a course page address, and checks
 * that its web view loaded that address. It then calls the same download entry that the page's
 * bridge uses, and waits until the file exists under the course folder with the served bytes.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.config.HttpApi;
import app.ui.fragment.SignIn;
import app.util.StoragePaths;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playerPageLoadsTheCoursePageAndItsBridgeDownloadsAFile() throws Exception {
        SignIn.teacher();
        String lesson = HttpApi.requestUrl + "/resDir/seed/course-1/lesson1.mp4";
        Intent intent = new Intent(app, CourseDetailsActivity.class)
                .putStringArrayListExtra("playlist", new ArrayList<>(Arrays.asList(lesson)))
                .putStringArrayListExtra("titlelist", new ArrayList<>(Arrays.asList("Lesson 1")))
                .putExtra("web_url_key", HttpApi.wxteacherUrl + "/#/teacher/coursedetail/co-1").putExtra("course_icon_url_key", "");
        CourseDetailsActivity activity = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        assertEquals(HttpApi.wxteacherUrl + "/#/teacher/coursedetail/co-1", shadowOf(activity.webView).getLastLoadedUrl());

        // The course id "co-1" becomes the subfolder of COURSE_DIR, so the file is expected at
        // COURSE_DIR + "co-1/lesson1.mp4".
        activity.downloadFile(lesson, "lesson1.mp4", "co-1", 1);
        File file = new File(StoragePaths.COURSE_DIR + "co-1/lesson1.mp4");
        TeacherSession.until(file::exists);
        // The test server serves the text "video bytes" for this lesson path.
        assertEquals("video bytes", new String(Files.readAllBytes(file.toPath())));
    }
}

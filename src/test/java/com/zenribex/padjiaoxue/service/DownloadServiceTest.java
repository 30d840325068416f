/*
 * Drives a lesson download from CourseDetailsActivity and checks that DownloadService moves the
 * finished file into the course's video folder. queueLesson and downloadedLesson are public and
 * static so other tests can reuse the same download. queueLesson signs in, opens the course page,
 * queues the lesson while holding the TestServer monitor, waits for LOADING and then runs the
 * callback. downloadedLesson uses that callback to start the service, then waits until the file
 * sits in VIDEO_DIR/co-1 and no longer exists at the download path.
 */
package com.zenribex.padjiaoxue.service;

import com.zenribex.padjiaoxue.activity.TeacherSession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.zenribex.padjiaoxue.activity.CourseDetailsActivity;

import app.config.HttpApi;
import app.ui.fragment.SignIn;
import app.util.StoragePaths;
import server.TestServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * Server path of the seeded lesson, appended to the gateway URL. The served body is the text
     * "video bytes", which the test reads back.
     */
    public static final String LESSON = "/resDir/seed/course-1/lesson1.mp4";

    /** The signed-in teacher downloads lesson 1 from the course page; the server's reply is held until it returns. */
    public static DownloadTask queueLesson(Callable<?> whileLoading) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.teacher();
        HttpApi.downloadManager = OkDownload.getInstance(); // as WelcomeActivity.initAndNavigate sets it
        String lesson = HttpApi.gatewayUrl + LESSON;
        Intent intent = new Intent(app, CourseDetailsActivity.class)
                .putStringArrayListExtra("playlist", new ArrayList<>(Arrays.asList(lesson)))
                .putStringArrayListExtra("titlelist", new ArrayList<>(Arrays.asList("Lesson 1")))
                .putExtra("web_url_key", HttpApi.wxteacherUrl + "/#/teacher/coursedetail/co-1").putExtra("course_icon_url_key", "");
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        // While this thread owns the server's monitor, the download stays in LOADING. Whatever
        // whileLoading does therefore happens before the download can complete.
        synchronized (TestServer.server) {
            course.downloadVideo(lesson, "lesson1.mp4", "Lesson 1", "co-1", "Linear equations");
            // The task map is keyed by the full URL passed to downloadVideo, so the same lesson
            // string finds the queued task.
            DownloadTask task = OkDownload.getInstance().taskMap.get(lesson);
            TeacherSession.until(() -> task.progress.status == Progress.LOADING);
            whileLoading.call();
            return task;
        }
    }

    /** Lesson 1 downloaded while DownloadService runs, which moves it into VIDEO_DIR/co-1. */
    public static File downloadedLesson() throws Exception {
        // The course page started DownloadService with an intent. Building the service from that
        // intent and calling create and startCommand runs it as the system would, before the bytes
        // arrive.
        DownloadTask task = queueLesson(() -> Robolectric.buildService(DownloadService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1));
        File moved = new File(StoragePaths.VIDEO_DIR + "co-1", "lesson1.mp4");
        // Both checks are needed: the file must exist at the destination and must be gone from the
        // path the downloader wrote. Together they tell a move apart from a copy.
        TeacherSession.until(() -> moved.exists() && !new File(task.progress.filePath).exists());
        return moved;
    }

    @Test
    public void aFinishedDownloadIsMovedIntoTheCoursesVideoFolder() throws Exception {
        File moved = downloadedLesson();
        assertEquals("video bytes", new String(Files.readAllBytes(moved.toPath())));
    }
}

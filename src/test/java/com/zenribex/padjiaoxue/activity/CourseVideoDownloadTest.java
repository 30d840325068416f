/*
 * Opens the course player screen and calls its video-queueing method twice: first with a file name
 * that climbs out of the download folder, then with a plain one. The first call must queue
 * nothing. The second must toast the check-downloads tip, start DownloadService and leave a task
 * keyed by the lesson URL that carries the course and user in its progress extras.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.service.DownloadService;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import app.config.HttpApi;
import app.ui.fragment.SignIn;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseVideoDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCoursePagesBridgeQueuesAVideoAndStartsTheDownloadService() throws Exception {
        SignIn.teacher();
        // This lesson address is built on the gateway URL, and the same string is the key looked
        // up in OkDownload's task map.
        String lesson = HttpApi.gatewayUrl + "/resDir/seed/course-1/lesson1.mp4";
        Intent intent = new Intent(app, CourseDetailsActivity.class)
                .putStringArrayListExtra("playlist", new ArrayList<>(Arrays.asList(lesson)))
                .putStringArrayListExtra("titlelist", new ArrayList<>(Arrays.asList("Lesson 1")))
                .putExtra("web_url_key", HttpApi.wxteacherUrl + "/#/teacher/coursedetail/co-1").putExtra("course_icon_url_key", "");
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        // a name that climbs out of the download folder is not queued
        course.downloadVideo(lesson, "../../lesson1.mp4", "Lesson 1", "co-1", "Linear equations");
        // The task map is keyed by the URL, so a null entry shows that the "../../" name was
        // refused before any task was made.
        assertNull(OkDownload.getInstance().taskMap.get(lesson));
        course.downloadVideo(lesson, "lesson1.mp4", "Lesson 1", "co-1", "Linear equations");
        // A valid name produces both the tip toast and a start of DownloadService.
        assertEquals(app.getString(R.string.downloading_check_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        DownloadTask task = OkDownload.getInstance().taskMap.get(lesson);
        // extra3 joins the course name and the course id with colons and ends with a trailing
        // colon, for example "Linear equations:co-1:".
        assertEquals("Linear equations:co-1:", task.progress.extra3);
        // extra1 holds the signed-in user's uuid, which ties the queued task to that user.
        assertEquals(UserBean.getInstance().getUuid(), task.progress.extra1);
    }
}

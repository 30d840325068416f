/*
 * Takes a finished lesson download from DownloadServiceTest and opens the downloads screen. It
 * taps its first folder row, builds the folder screen from the intent that the tap started, and
 * taps the first video there. The full-screen player must receive that file's path as a one-item
 * playlist.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.edu.classroom.medialibrary.video.activity.ExoPlayerFullScreenActivity;
import com.zenribex.padjiaoxue.service.DownloadServiceTest;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileInfoActivityTest {
    @Test
    public void aFolderListsItsDownloadedVideoAndATapPlaysIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The returned file is where the finished download ended up, and the player is expected to
        // get exactly its path.
        File moved = DownloadServiceTest.downloadedLesson();
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        ((ViewGroup) downloads.recyclerView.getChildAt(0)).getChildAt(0).performClick();
        // Each tap starts an activity that the test builds itself from the recorded intent, since
        // Robolectric does not launch it.
        Intent folder = shadowOf(app).getNextStartedActivity();
        DownloadFileInfoActivity screen = Robolectric.buildActivity(DownloadFileInfoActivity.class, folder).setup().get();
        // The folder screen is titled with the lesson's course name.
        assertEquals("Linear equations", screen.titleView.getText().toString());
        ((ViewGroup) screen.recyclerView.getChildAt(0)).getChildAt(0).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(ExoPlayerFullScreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Arrays.asList(moved.getPath()), play.getStringArrayListExtra("playlist"));
    }
}

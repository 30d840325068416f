/*
 * Queues a lesson through DownloadServiceTest.queueLesson and, inside its callback while the task
 * runs, opens the download list. The callback taps the running row to pause and resume it, then
 * uses pause-all. After the callback the task stays paused. A swipe delete empties the downloading
 * list, and the list screen finishes itself within a second.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.service.DownloadServiceTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {
    @Test
    public void pauseAllPausesTheRunningRowAndSwipeDeleteRemovesIt() throws Exception {
        // A one-slot array lets the lambda hand the activity it builds back to the test after the
        // callback returns.
        DownloadListActivity[] queue = new DownloadListActivity[1];
        DownloadTask task = DownloadServiceTest.queueLesson(() -> {
            queue[0] = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
            TextView phase = ((ViewGroup) queue[0].recyclerView.getChildAt(0)).findViewById(R.id.download_phase);
            // a tap on the running row pauses it, a tap a second later starts it again
            ((ViewGroup) queue[0].recyclerView.getChildAt(0)).getChildAt(0).performClick();
            assertEquals(queue[0].getString(R.string.already_pause), phase.getText().toString());
            // The test waits the activity's own timeout in real time before the second tap.
            Thread.sleep(queue[0].timeout);
            ((ViewGroup) queue[0].recyclerView.getChildAt(0)).getChildAt(0).performClick();
            // After the second tap the task is no longer paused.
            assertTrue(queue[0].tasks.get(0).progress.status != Progress.PAUSE);
            queue[0].pauseButton.performClick();
            // Idling the main looper lets the posted status update reach the row's text.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(queue[0].getString(R.string.download_page_phase_paused), phase.getText().toString());
            // The callback has to return a value, and it has nothing to give back.
            return null;
        });
        assertEquals(Progress.PAUSE, task.progress.status);
        ((SwipeRecyclerView.ItemView) queue[0].recyclerView.getChildAt(0)).menuViews.get(0).performClick();
        assertTrue(DownloadManager.getInstance().getDownloading().isEmpty());
        // One second of looper time gives the screen's delayed finish the time to run once the
        // list is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(queue[0].isFinishing());
    }
}

/*
 * Uses the finished lesson download made by DownloadServiceTest. The download screen must show it
 * as the folder "Linear equations". Deleting it from the swipe menu must remove the folder on
 * disk, clear the download manager's finished list and show the empty view.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.db.DownloadManager;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.service.DownloadServiceTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDownloadActivityTest {
    @Test
    public void aFinishedCourseDownloadShowsAsAFolderAndSwipeDeletesIt() throws Exception {
        // The helper returns the moved lesson file; its parent folder is what the swipe delete
        // must remove.
        File moved = DownloadServiceTest.downloadedLesson();
        MyDownloadActivity screen = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        TextView name = ((ViewGroup) screen.recyclerView.getChildAt(0)).findViewById(R.id.file_name);
        assertEquals("Linear equations", name.getText().toString());
        // The bottom bar stays hidden outside edit mode.
        assertEquals(View.GONE, screen.layoutBottom.getVisibility());
        ((SwipeRecyclerView.ItemView) screen.recyclerView.getChildAt(0)).menuViews.get(0).performClick();
        assertFalse(moved.getParentFile().exists());
        assertTrue(DownloadManager.getInstance().getFinished().isEmpty());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }
}

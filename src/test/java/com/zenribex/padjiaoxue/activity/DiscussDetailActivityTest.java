/*
 * Opens the discussion detail screen for discussion d-1 against the test server and checks three
 * things. The first test checks the chat page URL, the title, the view count going up by one,
 * collecting and uncollecting through the icon, and opening a file preview from the video row. The
 * second test selects every file in the download dialog and waits for each file to land in its
 * section folder under the discussion's name. Both tests go through open, which waits until the
 * file lists have loaded.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.zenribex.padjiaoxue.R;

import com.zenribex.padjiaoxue.webview.PreviewFileWebActivity;

import app.config.HttpApi;
import app.dialog.DownloadSelectDialog;
import app.ui.fragment.SignIn;
import app.util.StoragePaths;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class DiscussDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The view count recorded before the screen opens, so the test can wait for the increment the
     * screen causes.
     */
    private int looks;

    /**
     * Signs in, records the seeded lookNum, opens the screen with download and collect enabled,
     * and returns once one video row and one document row are shown.
     */
    private DiscussDetailActivity open() throws Exception {
        SignIn.teacher();
        looks = TestServer.server.data.get("discussions").get(0).get("lookNum").getAsInt();
        Intent intent = new Intent(app, DiscussDetailActivity.class).putExtra("discuss_id_key", "d-1")
                .putExtra("discuss_name_key", "Teaching equations").putExtra("discuss_can_download", true)
                .putExtra("discuss_can_collect", true).putExtra("collection_id_key", "");
        DiscussDetailActivity activity = Robolectric.buildActivity(DiscussDetailActivity.class, intent).setup().get();
        TeacherSession.until(() -> activity.videoFiles.size() == 1 && activity.documentList.getChildCount() == 1);
        return activity;
    }

    @Test
    public void showsTheChatExplanationAndFilesAndCollectsAndUncollects() throws Exception {
        DiscussDetailActivity activity = open();
        // The segment r-1 is not in the intent, so it comes from what the screen loads for d-1;
        // d-1 is the discussion id.
        assertEquals(HttpApi.wxteacherUrl + "/#/teacher/chat/r-1/d-1", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Share how you teach equations.", activity.titleView.getText().toString());
        // Opening the screen counts as one look on the server.
        TeacherSession.until(() -> TestServer.server.data.get("discussions").get(0).get("lookNum").getAsInt() == looks + 1);

        // The icon's source resource id is recorded so each tap can be checked as a change of
        // drawable without naming the drawables.
        int unchecked = shadowOf(activity.collectIcon.getDrawable()).getCreatedFromResId();
        int collects = TestServer.server.data.get("collects").size();
        activity.collectIcon.performClick();
        // A collect adds one record, and its collectId is the discussion id, checked at index
        // collects, the old size.
        TeacherSession.until(() -> TestServer.server.data.get("collects").size() == collects + 1);
        TeacherSession.until(() -> shadowOf(activity.collectIcon.getDrawable()).getCreatedFromResId() != unchecked);
        assertEquals("d-1", TestServer.server.data.get("collects").get(collects).get("collectId").getAsString());
        // A second tap removes the record and brings back the original drawable.
        activity.collectIcon.performClick();
        TeacherSession.until(() -> TestServer.server.data.get("collects").size() == collects);
        TeacherSession.until(() -> shadowOf(activity.collectIcon.getDrawable()).getCreatedFromResId() == unchecked);

        activity.videoList.getChildAt(0).findViewById(R.id.item_layout).performClick();
        // The tap starts PreviewFileWebActivity, which is built here from the recorded intent; the
        // test waits for its PDF view to load a document.
        PreviewFileWebActivity summary = Robolectric.buildActivity(PreviewFileWebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TeacherSession.until(() -> summary.pdfView.document != null);
    }

    @Test
    public void downloadsTheSelectedFilesIntoTheirSections() throws Exception {
        DiscussDetailActivity activity = open();
        // Each file goes into a section folder under the discussion's name; deleting them first
        // means their existence later proves this run downloaded them.
        File plan = new File(StoragePaths.DISCUSSION_DIR + "Teaching equations/资源/plan.pdf");
        File task = new File(StoragePaths.DISCUSSION_DIR + "Teaching equations/总结/task.txt");
        plan.delete();
        task.delete();
        activity.findViewById(R.id.downloadIcon).performClick();
        DownloadSelectDialog dialog = (DownloadSelectDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the summary list, and its confirm button stays disabled while nothing
        // is selected.
        assertEquals(View.VISIBLE, dialog.summaryRecycler.getVisibility());
        assertEquals("Download", dialog.confirmButton.getText().toString());
        assertFalse(dialog.confirmButton.isEnabled());
        // Select-all enables confirm, and clearing it disables confirm again while the label stays
        // "Download".
        dialog.selectAllBox.setChecked(true);
        assertTrue(dialog.confirmButton.isEnabled());
        dialog.selectAllBox.setChecked(false);
        assertFalse(dialog.confirmButton.isEnabled());
        assertEquals("Download", dialog.confirmButton.getText().toString());
        dialog.selectAllBox.setChecked(true);
        dialog.confirmButton.performClick();
        TeacherSession.until(() -> plan.exists() && task.exists());
        // The completion toast is awaited separately because it may come after the files exist.
        TeacherSession.until(() -> app.getString(R.string.download_complete).equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Checks PrepareDetailActivity for prepare p-1. open() signs in, records the server's lookNum and
 * waits until the audio and document lists and both extra texts have loaded. The first test checks
 * the four text parts, the one-step rise in lookNum, collect and uncollect with their icons, and
 * that a document opens as a PDF preview. The second test selects every file and checks that each
 * lands in its section folder.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.webview.PreviewFileWebActivity;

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

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PrepareDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Holds lookNum from before the screen opened, so the test can check the rise caused by this
     * visit.
     */
    private int looks;

    private PrepareDetailActivity open() throws Exception {
        SignIn.teacher();
        looks = TestServer.server.data.get("prepares").get(0).get("lookNum").getAsInt();
        // The download and collect flags are both true so the download and collect controls
        // respond.
        Intent intent = new Intent(app, PrepareDetailActivity.class).putExtra("prepare_id_key", "p-1")
                .putExtra("prepare_name_key", "Fractions unit").putExtra("prepare_can_download", true)
                .putExtra("prepare_can_collect", true).putExtra("collection_id_key", "");
        PrepareDetailActivity activity = Robolectric.buildActivity(PrepareDetailActivity.class, intent).setup().get();
        // All four parts load on their own, so every one is waited for before tests read the
        // views.
        TeacherSession.until(() -> activity.audioRecycler.getChildCount() == 1 && activity.documentRecycler.getChildCount() == 1
                && activity.tvCoursewareExtra.length() > 0 && activity.tvIntrospectionExtra.length() > 0);
        return activity;
    }

    @Test
    public void showsItsFourPartsAndCollectsAndUncollects() throws Exception {
        PrepareDetailActivity activity = open();
        assertEquals("Add fractions.", activity.tvTeacher.getText().toString());
        assertEquals("Common denominators.", activity.tvCreateCount.getText().toString());
        assertEquals("1. Warm up 2. Examples 3. Practice", activity.tvCoursewareExtra.getText().toString());
        assertEquals("More practice time next time.", activity.tvIntrospectionExtra.getText().toString());
        // Opening the detail must raise lookNum by exactly one.
        TeacherSession.until(() -> TestServer.server.data.get("prepares").get(0).get("lookNum").getAsInt() == looks + 1);

        // The collect count before the click; the new entry is read at this index.
        int collects = TestServer.server.data.get("collects").size();
        activity.collectView.performClick();
        TeacherSession.until(() -> TestServer.server.data.get("collects").size() == collects + 1);
        TeacherSession.until(() -> shadowOf(activity.collectView.getDrawable()).getCreatedFromResId() == R.drawable.icon_collect_fill);
        // A prepare is collected with collectType 2.
        assertEquals(2, TestServer.server.data.get("collects").get(collects).get("collectType").getAsInt());
        activity.collectView.performClick();
        // The second click removes the entry and returns the count to its earlier value.
        TeacherSession.until(() -> TestServer.server.data.get("collects").size() == collects);
        TeacherSession.until(() -> shadowOf(activity.collectView.getDrawable()).getCreatedFromResId() == R.drawable.icon_collect_clear);

        activity.documentRecycler.getChildAt(0).findViewById(R.id.item_layout).performClick();
        // The preview is built from the Intent the row click started, then waited on until its PDF
        // document is set.
        PreviewFileWebActivity preview = Robolectric.buildActivity(PreviewFileWebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TeacherSession.until(() -> preview.pdfView.document != null);
    }

    @Test
    public void downloadsTheSelectedFilesIntoTheirSections() throws Exception {
        PrepareDetailActivity activity = open();
        File resource = new File(StoragePaths.COLLABORATIVE_PREP_DIR + "Fractions unit/教学资源/plan.pdf");
        File courseware = new File(StoragePaths.COLLABORATIVE_PREP_DIR + "Fractions unit/课件/plan.pdf");
        // Both targets are deleted first, so their presence afterwards comes from this download.
        resource.delete();
        courseware.delete();
        activity.findViewById(R.id.iv_download).performClick();
        DownloadSelectDialog dialog = (DownloadSelectDialog) ShadowDialog.getLatestDialog();
        // Select all picks the same plan.pdf for both sections, so it must appear in both folders.
        dialog.selectAllBox.setChecked(true);
        dialog.confirmButton.performClick();
        TeacherSession.until(() -> resource.exists() && courseware.exists());
    }
}

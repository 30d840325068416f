/*
 * Tests the today's-work tab, hosted alone in a bare FragmentActivity. open signs in, assigns a
 * work through the assign-work test helper with optional attached files, keeps the server record
 * in today, and waits until the list shows exactly one row. dropTodaysWork removes that record
 * after each test, so the next test starts from the seeded works. The tests check the row's text,
 * opening the detail with its attachment, deleting after confirmation and where each of the four
 * entry tiles leads.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.config.HttpApi;
import app.dialog2.ConfirmDialog;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.WorkBean;
import com.zenribex.padjiaoxue.activity.AssignWorkActivityTest;
import com.zenribex.padjiaoxue.activity.LearningAnalysisActivity;
import com.zenribex.padjiaoxue.activity.TeacherSession;
import com.zenribex.padjiaoxue.activity.TestResourceActivity;
import com.zenribex.padjiaoxue.activity.WorkDetailActivity;


import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class WorkListFragmentTest {

    /**
     * Set by open and read by the After method; holds the server record of the work assigned in
     * the current test.
     */
    private JsonObject today;

    /** The tab with a work assigned through the app today (the seeded work was released in 2024). */
    private WorkListFragment open(File... annex) throws Exception {
        // Sign-in must come before the assignment, which is sent to the server as this teacher.
        TeacherSession.signIn();
        // The seeded work is not from today, so only this work is expected in the list.
        today = AssignWorkActivityTest.assign(1, "Fractions drill", annex);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkListFragment fragment = new WorkListFragment();
        // Replacing the content view attaches the fragment without any other screen of the app
        // around it.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        // Waits for exactly one row, so a seeded work showing up would stop this condition from
        // becoming true.
        TeacherSession.until(() -> fragment.workList.getChildCount() == 1);
        return fragment;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @After
    public void dropTodaysWork() {
        // If the delete test has already removed this record from the server, remove finds nothing
        // and the list is left unchanged.
        TestServer.server.coll("works").remove(today);
    }

    @Test
    public void todaysWorkListsOnlyTheWorkAssignedToday() throws Exception {
        View row = open().workList.getChildAt(0);
        assertEquals("Fractions drill", text(row, R.id.content_view));
        assertEquals("Class 1", text(row, R.id.class_view));
        assertEquals("6-1  18:30", text(row, R.id.deadline_view));
    }

    @Test
    public void openingAWorkShowsTheDetailWithItsFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "drill.txt");
        // The file is written into the app's files directory, so the assigned work carries a real
        // attachment whose bytes can be compared once the detail opens.
        Files.write(file.toPath(), "1/2 + 1/3".getBytes());
        WorkListFragment fragment = open(file);
        fragment.workList.getChildAt(0).performClick();
        Intent[] next = new Intent[1];
        // The detail is started only after an asynchronous step, so the lambda stores the intent
        // in a one-element array, because it can only write through an effectively final holder.
        TeacherSession.until(() -> (next[0] = shadowOf(fragment.getActivity()).getNextStartedActivity()) != null);
        assertEquals(WorkDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Fractions drill", ((WorkBean) next[0].getSerializableExtra("workBean")).getWorkTopic());
        List<String> annex = next[0].getStringArrayListExtra("workAnnex");
        assertEquals("drill.txt", new File(annex.get(0)).getName());
        // Reading the path back proves that the detail screen receives a file with the original
        // content, not just the name.
        assertEquals("1/2 + 1/3", new String(Files.readAllBytes(new File(annex.get(0)).toPath()), "UTF-8"));
    }

    @Test
    public void deleteAsksThenRemovesOnlyThatWorkOnTheServer() throws Exception {
        WorkListFragment fragment = open();
        fragment.workList.getChildAt(0).findViewById(R.id.iv_work_del).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The click only opens the confirm dialog; nothing is removed until yes is pressed.
        assertTrue(dialog.isShowing());
        dialog.yesButton.performClick();
        TeacherSession.until(() -> fragment.workList.getChildCount() == 0);
        // The seeded work remains, so only the newly assigned work was deleted.
        assertEquals(1, TestServer.server.coll("works").size());
        assertEquals("Equations 1", TestServer.server.coll("works").get(0).get("workTopic").getAsString());
    }

    @Test
    public void theEntryTilesOpenResourcesTestsQuestionBankAndStudyAnalysis() throws Exception {
        WorkListFragment fragment = open();
        Intent[] opened = new Intent[4];
        // getNextStartedActivity removes each intent as it returns it, so every slot holds the
        // intent of exactly one tile.
        for (int i = 0; i < 4; i++) {
            TeacherSession.tap(fragment.gridView.getChildAt(i));
            opened[i] = shadowOf(fragment.getActivity()).getNextStartedActivity();
        }
        assertEquals(TestResourceActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(fragment.getString(R.string.resource), ((TextView) fragment.gridView.getChildAt(0).findViewById(R.id.title_view)).getText().toString());
        assertEquals(2, opened[0].getIntExtra("work_type_key", 0));
        assertEquals(1, opened[1].getIntExtra("work_type_key", 0));
        // The question bank opens as a web page whose URL is built from baseUrl and the signed-in
        // teacher's uid.
        assertEquals(HttpApi.baseUrl + "/pad-nested/#/h5_class_record?uid=t-0001", opened[2].getStringExtra("web_url_key"));
        assertEquals(LearningAnalysisActivity.class.getName(), opened[3].getComponent().getClassName());
    }
}

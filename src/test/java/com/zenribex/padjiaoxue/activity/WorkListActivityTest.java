/*
 * Tests WorkListActivity with workType 1, the homework list, against the shared test server. The
 * tests cover row content and tapping through to WorkDetailActivity, and a work assigned with
 * AssignWorkActivityTest.assign appearing with its class still unfinished. They also check that a
 * new teacher sees only their own work and that a rejected token ends the session. open builds the
 * activity, and its setup starts the list load, so sign-in and permission grants must come before
 * it. nextStarted reads the application-wide queue of started activities and waits until one
 * appears.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.util.StoragePaths;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class WorkListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the activity and runs it through setup, which starts the first load. Every test in
     * this class opens the list with workType 1.
     */
    private WorkListActivity open() {
        Intent intent = new Intent(app, WorkListActivity.class).putExtra("workType", 1);
        return Robolectric.buildActivity(WorkListActivity.class, intent).setup().get();
    }

    /** Waits with the clock going: replies wait 500 ms behind the loading dialog. */

    private Intent nextStarted() throws Exception {
        // The lambda stores each popped intent in this one-slot array. Popping consumes the
        // intent, so a later call never returns the same one twice.
        Intent[] next = new Intent[1];
        TeacherSession.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void rowShowsTheWorkAndATapDownloadsItsFileThenOpensTheDetail() throws Exception {
        AccountUser.signIn("13800000001", "123456");
        TeacherSession.grantPermissions();
        WorkListActivity activity = open();
        TeacherSession.until(() -> activity.recyclerView.getChildCount() == 1);
        View row = activity.recyclerView.getChildAt(0);
        assertEquals("Equations 1", ((TextView) row.findViewById(R.id.content_view)).getText().toString());
        assertEquals("Class 1", ((TextView) row.findViewById(R.id.class_view)).getText().toString());

        // The tap downloads the work's attachment before starting the detail screen. The intent
        // therefore arrives only after the file has been written.
        row.performClick();
        Intent next = nextStarted();
        assertEquals(WorkDetailActivity.class.getName(), next.getComponent().getClassName());
        // The expected file is PRE_WORK_DIR plus Homework/1/task.txt. The intent's first
        // "workAnnex" entry must be exactly that path, and the file must hold the served text.
        File file = new File(StoragePaths.PRE_WORK_DIR + "Homework/1/task.txt");
        assertEquals(file.getPath(), next.getStringArrayListExtra("workAnnex").get(0));
        assertEquals("Read chapter 3 and answer the questions.", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void aWorkAssignedInTheAppOpensWithItsClassStillToFinish() throws Exception {
        AccountUser.signIn("13800000001", "123456");
        TeacherSession.grantPermissions();
        // assign returns the stored JSON record so that the finally block can remove it. This
        // keeps the shared works collection as seeded for other tests, even when an assertion
        // fails.
        JsonObject work = AssignWorkActivityTest.assign(1, "Fractions drill");
        try {
            WorkListActivity activity = open();
            // Two rows are expected: the seeded work and the one just assigned, which sits at
            // index 1.
            TeacherSession.until(() -> activity.recyclerView.getChildCount() == 2);
            activity.recyclerView.getChildAt(1).performClick();
            // Robolectric records the started intent but does not launch it. A WorkDetailActivity
            // is built from that intent by hand.
            WorkDetailActivity detail = Robolectric.buildActivity(WorkDetailActivity.class, nextStarted()).setup().get();
            TeacherSession.until(() -> detail.unfinishedList.getChildCount() == 2);
            assertEquals("Fractions drill", detail.topicView.getText().toString());
            assertEquals("Wang Fang", ((TextView) detail.unfinishedList.getChildAt(0).findViewById(R.id.file_name)).getText().toString());
            // Nobody has finished yet, so the finished side shows its empty view while both
            // students sit in the unfinished list.
            assertEquals(View.VISIBLE, detail.emptyView.getVisibility());
        } finally {
            TestServer.server.coll("works").remove(work);
        }
    }

    @Test
    public void aNewTeacherListsOnlyTheWorkTheyAssigned() throws Exception {
        // newTeacher signs in a different account, so the only row expected is the drill assigned
        // on the next line. This test grants no permissions.
        AccountUser.newTeacher();
        AssignWorkActivityTest.assign(1, "Own drill");
        WorkListActivity activity = open();
        TeacherSession.until(() -> activity.recyclerView.getChildCount() == 1);
        assertEquals("Own drill", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.content_view)).getText().toString());
    }

    @Test
    public void aTokenTheServerRejectsEndsTheSessionAndOpensLogin() throws Exception {
        AccountUser.signIn("13800000001", "123456");
        TeacherSession.grantPermissions();
        // Removing the token from the server's accepted set makes the list request fail as soon as
        // the activity opens.
        TestServer.server.tokens.remove(UserBean.getInstance().getToken());
        WorkListActivity activity = open();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(app.getString(R.string.token_expired), ShadowToast.getTextOfLatestToast());
        // A rejected token clears both stored forms of the session: the serialized "userBean" file
        // and the "userToken" key in "sp_user".
        assertFalse(app.getFileStreamPath("userBean").exists());
        assertFalse(app.getSharedPreferences("sp_user", Context.MODE_PRIVATE).contains("userToken"));
        assertTrue(activity.isFinishing());
    }
}

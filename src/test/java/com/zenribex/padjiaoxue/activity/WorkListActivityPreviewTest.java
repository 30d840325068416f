/*
 * Tests WorkListActivity opened with workType 0, which makes it the preview list. Rows come from
 * the server's previews, and the ended-only checkbox reloads with a filter. The add button opens
 * AssignWorkActivity, tapping a row opens the editor, and the more action deletes the row after
 * confirmation. Each test signs in and grants permissions before the activity is built, because
 * setup already starts the first load. The third test adds two previews through
 * AssignWorkActivityTest.assign and checks on the server's collection that only the deleted one is
 * gone.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.WorkBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.ConfirmDialog;
import server.TestServer;

/** The preview list: WorkListActivity as the Work tab's "view" tile opens it (workType 0). */
@RunWith(RobolectricTestRunner.class)
public class WorkListActivityPreviewTest {

    @Test
    public void thePreviewListShowsPreviewsAndTheEndedOnlyBoxFiltersThemOut() throws Exception {
        TeacherSession.signIn();
        TeacherSession.grantPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkListActivity.class).putExtra("workType", 0);
        WorkListActivity activity = Robolectric.buildActivity(WorkListActivity.class, intent).setup().get();
        // The seeded server holds one preview, so a single row means the first load has finished.
        TeacherSession.until(() -> activity.recyclerView.getChildCount() == 1);
        assertEquals("Read ahead: fractions", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.content_view)).getText().toString());

        // Ticking the box reloads the list with only ended previews. None of the seeded ones
        // qualify, so the list empties and the empty view appears.
        activity.checkBox.performClick();
        TeacherSession.until(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.workList.size());
    }

    @Test
    public void addOpensTheAssignFormForAPreview() throws Exception {
        TeacherSession.signIn();
        TeacherSession.grantPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkListActivity.class).putExtra("workType", 0);
        WorkListActivity activity = Robolectric.buildActivity(WorkListActivity.class, intent).setup().get();
        activity.findViewById(R.id.txt_add_work).performClick();
        Intent assign = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssignWorkActivity.class.getName(), assign.getComponent().getClassName());
        // The list passes its own workType on, so the assign form receives 0 rather than the
        // homework value.
        assertEquals(0, assign.getIntExtra("workType", -1));
    }

    @Test
    public void editOpensTheEditorWithThePreviewAndDeleteAsksThenRemovesOnlyItOnTheServer() throws Exception {
        TeacherSession.signIn();
        TeacherSession.grantPermissions();
        JsonObject decimals = AssignWorkActivityTest.assign(0, "Read ahead: decimals");
        JsonObject ratios = AssignWorkActivityTest.assign(0, "Read ahead: ratios");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkListActivity.class).putExtra("workType", 0);
        WorkListActivity activity = Robolectric.buildActivity(WorkListActivity.class, intent).setup().get();
        // Three rows are expected: the seeded preview plus the two just assigned. The assertion
        // below shows the decimals preview sits at index 1.
        TeacherSession.until(() -> activity.recyclerView.getChildCount() == 3);
        View row = activity.recyclerView.getChildAt(1);

        row.findViewById(R.id.previewItemView).performClick();
        Intent[] next = new Intent[1];
        // Opening the editor waits on a server reply, so the next started intent is polled for. It
        // is stored through a one-slot array because a lambda can only capture effectively final
        // locals.
        TeacherSession.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(AssignWorkActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Read ahead: decimals", ((WorkBean) next[0].getSerializableExtra("workBean")).getPreviewTopic());

        // The more action shows a ConfirmDialog, and only its yes button sends the delete to the
        // server.
        row.findViewById(R.id.clickMoreAction).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        TeacherSession.until(() -> activity.workList.size() == 2);
        assertFalse(TestServer.server.coll("previews").contains(decimals));
        // remove returns true only if the ratios preview was still stored, proving the delete
        // touched just the chosen row. The same call also takes this test's own preview back out
        // of the shared collection.
        assertTrue(TestServer.server.coll("previews").remove(ratios));
    }
}

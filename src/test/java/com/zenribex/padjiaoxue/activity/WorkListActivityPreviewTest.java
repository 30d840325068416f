package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
        TeacherSession.until(() -> activity.recyclerView.getChildCount() == 1);
        assertEquals("Read ahead: fractions", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.content_view)).getText().toString());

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
        assertEquals(0, assign.getIntExtra("workType", -1));
    }

    @Test
    public void editOpensTheEditorWithThePreviewAndDeleteAsksThenRemovesItOnTheServer() throws Exception {
        TeacherSession.signIn();
        TeacherSession.grantPermissions();
        synchronized (TestServer.server) {
            JsonObject copy = TestServer.server.coll("previews").get(0).deepCopy();
            copy.addProperty("previewId", 9);
            copy.addProperty("previewTopic", "Read ahead: decimals");
            TestServer.server.coll("previews").add(0, copy);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkListActivity.class).putExtra("workType", 0);
        WorkListActivity activity = Robolectric.buildActivity(WorkListActivity.class, intent).setup().get();
        TeacherSession.until(() -> activity.recyclerView.getChildCount() == 2);
        View row = activity.recyclerView.getChildAt(activity.workList.get(0).getPreviewId() == 9 ? 0 : 1);

        row.findViewById(R.id.previewItemView).performClick();
        Intent[] next = new Intent[1];
        TeacherSession.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(AssignWorkActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Read ahead: decimals", ((WorkBean) next[0].getSerializableExtra("workBean")).getPreviewTopic());

        row.findViewById(R.id.clickMoreAction).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        TeacherSession.until(() -> activity.workList.size() == 1);
        synchronized (TestServer.server) {
            for (JsonObject p : TestServer.server.coll("previews")) assertNotEquals(9, p.get("previewId").getAsInt());
        }
    }
}

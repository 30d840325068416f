/*
 * Opens the research room detail screen for several rooms as a signed-in teacher and compares what
 * it shows with the test server's stored rooms. The first test checks the member, discussion,
 * prepare and file lists, the view count and the start of a file preview. The second test joins an
 * open room, then applies to one that needs approval, and reads the server's per-user entry for
 * each.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.webview.PreviewFileWebActivity;

import app.ui.fragment.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ResearchRoomDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Signs in, then builds the detail screen from the room id, name and join type. In these
     * tests, type 3 shows no join button, type 1 joins directly, and type 2 records an
     * application.
     */
    private ResearchRoomDetailActivity open(String id, String name, int joinType) throws Exception {
        SignIn.teacher();
        Intent intent = new Intent(app, ResearchRoomDetailActivity.class).putExtra("join_type_key", joinType)
                .putExtra("research_id_key", id).putExtra("research_name_key", name);
        return Robolectric.buildActivity(ResearchRoomDetailActivity.class, intent).setup().get();
    }

    /** What the server keeps of the room for the seed teacher (empty if nothing yet). */
    private static JsonObject mine(int room) {
        // room is a position in the server's room list; the test reads 1 for r-2 and 2 for r-3.
        // byUser maps user ids to that user's entry.
        JsonObject by = TestServer.server.data.get("rooms").get(room).getAsJsonObject("byUser");
        // Returns an empty object when the room has no byUser map or no entry for t-0001, so has()
        // checks work before anything is stored.
        return by == null || !by.has("t-0001") ? new JsonObject() : by.getAsJsonObject("t-0001");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMembersDiscussionsPreparesAndFilesAndOpensADocument() throws Exception {
        ResearchRoomDetailActivity activity = open("r-1", "Maths group", 3);
        // Waits until all four lists hold one row each, since they fill independently.
        TeacherSession.until(() -> activity.listRecycler.getChildCount() == 1 && activity.discussRecycler.getChildCount() == 1
                && activity.prepareRecycler.getChildCount() == 1 && activity.fileRecycler.getChildCount() == 1);
        assertEquals(View.GONE, activity.joinButton.getVisibility());
        assertEquals("Li Hua", text(activity.listRecycler.getChildAt(0), R.id.item_person_name));
        assertEquals("Teaching equations", text(activity.discussRecycler.getChildAt(0), R.id.tv_theme));
        assertEquals("Fractions unit", text(activity.prepareRecycler.getChildAt(0), R.id.prepare_theme_view));
        assertEquals("plan.pdf", text(activity.fileRecycler.getChildAt(0), R.id.tv_file_name));
        assertEquals(View.VISIBLE, activity.shareTabText.getVisibility());
        // Opening the detail screen makes the server raise room 0's lookNum to 11.
        TeacherSession.until(() -> TestServer.server.data.get("rooms").get(0).get("lookNum").getAsInt() == 11);

        // A file row starts the web preview with the file type pdf for plan.pdf, and the room's
        // name as father_dir_key.
        activity.fileRecycler.getChildAt(0).findViewById(R.id.rl_file_item).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewFileWebActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("pdf", preview.getStringExtra("file_type_key"));
        assertEquals("Maths group", preview.getStringExtra("father_dir_key"));
    }

    @Test
    public void joiningFromTheDetailHidesTheButtonAndApplyingToasts() throws Exception {
        ResearchRoomDetailActivity open = open("r-2", "English readers", 1);
        assertEquals(app.getString(R.string.research_join_str), open.joinButton.getText().toString());
        open.joinButton.performClick();
        TeacherSession.until(() -> open.joinButton.getVisibility() == View.GONE);
        // After a direct join, the server stores identity 2 for the teacher in room index 1.
        assertEquals(2, mine(1).get("identity").getAsInt());

        ResearchRoomDetailActivity closed = open("r-3", "Physics lab", 2);
        closed.joinButton.performClick();
        // An application to a type-2 room is recorded as applyState on the server and confirmed
        // with the applySuccess toast.
        TeacherSession.until(() -> mine(2).has("applyState"));
        TeacherSession.until(() -> app.getString(R.string.applySuccess).equals(ShadowToast.getTextOfLatestToast()));
    }
}

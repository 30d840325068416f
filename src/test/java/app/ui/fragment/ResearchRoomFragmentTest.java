/*
 * Checks the research-room list on the home tab against the rooms held by the test server. open
 * signs a teacher in by phone, builds the main activity, switches to home and waits until one row
 * per server room is shown. row finds a row by its displayed name and label reads the row's action
 * button text. room and mine read the server's record of a room and of the "t-0001" user's state
 * in it. The tests tap a row to open it, join and quit an open room, apply to a private room and
 * delete an owned one, checking both the screen and the server afterwards.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.activity.TeacherSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.MainActivity;
import com.zenribex.padjiaoxue.activity.ResearchRoomDetailActivity;

import app.dialog2.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ResearchRoomFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ResearchRoomFragment open() throws Exception {
        // The default teacher; the joining test signs this teacher back in after opening the list
        // as another one.
        return open("13800000001");
    }

    private ResearchRoomFragment open(String phone) throws Exception {
        // Signing in overwrites the single UserBean instance, so later requests from fragments
        // built earlier also go out as this user.
        SignIn.teacher(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_home).performClick();
        MainTabFragment tab = (MainTabFragment) main.fragments.stream().filter(f -> f instanceof MainTabFragment).findFirst().get();
        ResearchRoomFragment rooms = (ResearchRoomFragment) tab.fragments.get(0);
        // Rows appear only after loading, so the test waits until their count equals the size of
        // the server's rooms array; every room must therefore be laid out for row to find it.
        TeacherSession.until(() -> rooms.recyclerView.getChildCount() == TestServer.server.data.get("rooms").size());
        return rooms;
    }

    private static View row(ResearchRoomFragment rooms, String name) {
        for (int i = 0; i < rooms.recyclerView.getChildCount(); i++) {
            View row = rooms.recyclerView.getChildAt(i);
            // Matches on the displayed name text, and the first matching row wins.
            if (name.equals(((TextView) row.findViewById(R.id.room_name_view)).getText().toString())) return row;
        }
        // null means no laid-out row has this name, which the deletion test asserts.
        return null;
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.room_blue_text_view)).getText().toString();
    }

    private JsonObject room(String id) {
        // Returns null once the room has been removed from the server data, which the deletion
        // test relies on.
        return TestServer.server.data.get("rooms").stream().filter(r -> r.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    /** What the server keeps of the room for the seed teacher (empty if nothing yet). */
    private JsonObject mine(String id) {
        JsonObject by = room(id).getAsJsonObject("byUser");
        // An empty object stands for "no record", so has checks return false instead of throwing;
        // room(id) itself must still exist.
        return by == null || !by.has("t-0001") ? new JsonObject() : by.getAsJsonObject("t-0001");
    }

    @Test
    public void aFingerOnARoomOpensIt() throws Exception {
        ResearchRoomFragment rooms = open();
        TeacherSession.tap(row(rooms, "Maths group"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ResearchRoomDetailActivity.class.getName(), detail.getComponent().getClassName());
        // "Maths group" is room "r-1", the same room the deletion test later removes from the
        // server.
        assertEquals("r-1", detail.getStringExtra("research_id_key"));
    }

    @Test
    public void joiningAnOpenRoomOpensItAndQuittingLeavesIt() throws Exception {
        ResearchRoomFragment rooms = open();
        assertEquals(app.getString(R.string.open_research_str), label(row(rooms, "English readers")));
        assertEquals(app.getString(R.string.private_research_str), label(row(rooms, "Physics lab")));
        // The view count is read from the server before joining, so the increment can be checked
        // exactly: for example, 5 must become 6 both on the server and in the row.
        int looks = room("r-2").get("lookNum").getAsInt();

        row(rooms, "English readers").findViewById(R.id.room_blue_text_view).performClick();
        TeacherSession.until(() -> app.getString(R.string.joined_str).equals(label(row(rooms, "English readers"))));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ResearchRoomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("join_type_key", 0));
        assertEquals(looks + 1, room("r-2").get("lookNum").getAsInt());
        assertEquals(String.valueOf(looks + 1), ((TextView) row(rooms, "English readers").findViewById(R.id.prepare_number_view)).getText().toString());

        // A second main activity, opened as another teacher, shows the same room from that user's
        // side, where the button reads host.
        ResearchRoomFragment other = open("13800000002");
        assertEquals(app.getString(R.string.host_str), label(row(other, "English readers")));
        // Switches back to the default teacher before quitting, so the quit request is made for
        // the user whose record mine reads.
        SignIn.teacher();

        row(rooms, "English readers").findViewById(R.id.room_blue_text_view).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        TeacherSession.until(() -> app.getString(R.string.open_research_str).equals(label(row(rooms, "English readers"))));
        // After leaving, the server stores identity 0 for this teacher in the room.
        assertEquals(0, mine("r-2").get("identity").getAsInt());
    }

    @Test
    public void applyingToAPrivateRoomReachesTheServerAndDeletingAnOwnRoomRemovesIt() throws Exception {
        ResearchRoomFragment rooms = open();
        row(rooms, "Physics lab").findViewById(R.id.room_blue_text_view).performClick();
        // The application is confirmed by the applyState field appearing in the server record,
        // before the toast is checked.
        TeacherSession.until(() -> mine("r-3").has("applyState"));
        TeacherSession.until(() -> app.getString(R.string.applySuccess).equals(ShadowToast.getTextOfLatestToast()));

        int count = rooms.recyclerView.getChildCount();
        // On a room this teacher owns, the same button deletes the room after confirmation.
        row(rooms, "Maths group").findViewById(R.id.room_blue_text_view).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        // count is taken before the click, so the wait expects exactly one fewer row.
        TeacherSession.until(() -> rooms.recyclerView.getChildCount() == count - 1);
        assertNull(row(rooms, "Maths group"));
        assertNull(room("r-1"));
    }
}

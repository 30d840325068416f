/*
 * Covers the list of tests and class resources and the push flow. open builds the list screen for
 * a work type; type 1 lists tests and type 2 lists resources, as the first test shows. openPush
 * builds the push screen for one item id, and pushToAll ticks both tree roots and confirms. Some
 * tests add records to the server's buckets or resources collections and restore them at the end,
 * because other tests count rows from that shared data. The push screen reports back through its
 * result, which the list screen receives to untick pushed rows.
 */
package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.app;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.signIn;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.text;
import static com.zenribex.padjiaoxue.activity.TeacherSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PersonSearchAdapter;
import app.dialog2.ConfirmDialog;
import app.treelist.adapter.TreeAdapter;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

// Tests and class resources (jobs 41-45) and pushing them (46-48).
@RunWith(RobolectricTestRunner.class)
public class TestResourceActivityTest {

    static TestResourceActivity open(int workType) throws Exception {
        signIn();
        // work_type_key picks what the screen lists. signIn runs first so the list request is made
        // by the signed-in teacher.
        Intent intent = new Intent(app, TestResourceActivity.class).putExtra("work_type_key", workType);
        return Robolectric.buildActivity(TestResourceActivity.class, intent).setup().get();
    }

    @Test
    public void testsAndResourcesAreListed() throws Exception {
        TestResourceActivity tests = open(1);
        RecyclerView list = tests.findViewById(R.id.resource_list_rv);
        until(() -> list.getChildCount() == 1);
        assertEquals("Unit 3 quiz", text(list.getChildAt(0), R.id.item_title));
        TestResourceActivity resources = open(2);
        RecyclerView list2 = resources.findViewById(R.id.resource_list_rv);
        until(() -> list2.getChildCount() == 1);
        assertEquals("Fractions slides", text(list2.getChildAt(0), R.id.item_title));
    }

    static RecyclerView listed(TestResourceActivity act, int rows) throws Exception {
        RecyclerView list = act.findViewById(R.id.resource_list_rv);
        // The helper blocks until the list has exactly rows children. This checks the count and
        // ensures getChildAt returns real rows.
        until(() -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void tappingATestOpensItsPage() throws Exception {
        RecyclerView list = listed(open(1), 1);
        // The row is tapped through the window at its place on screen, not with performClick.
        TeacherSession.tap(list.getChildAt(0));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PublicWebActivity.class.getName(), next.getComponent().getClassName());
        // The web screen receives a URL ending in the teacher detail route for test id 1.
        assertTrue(next.getStringExtra("web_url_key").endsWith("/#/teacher/ktlxdetail/1"));
    }

    @Test
    public void deletingTwoSelectedTestsRemovesThemOnTheServer() throws Exception {
        signIn();
        // A copy of the first bucket with id 2 gives two tests to tick.
        JsonObject second = TestServer.server.coll("buckets").get(0).deepCopy();
        second.addProperty("id", 2);
        TestServer.server.coll("buckets").add(second);
        TestResourceActivity act = open(1);
        RecyclerView list = listed(act, 2);
        // a finger on each row's tick box ticks it
        TeacherSession.tap(list.getChildAt(0).findViewById(R.id.item_checkbox));
        TeacherSession.tap(list.getChildAt(1).findViewById(R.id.item_checkbox));
        // Once rows are ticked, push and delete are both enabled.
        assertTrue(act.pushButton.isEnabled() && act.deleteButton.isEnabled());
        act.deleteButton.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        // When both tests are deleted the collection is empty. The copy is put back with id 1 to
        // restore the single test the other tests expect.
        until(() -> TestServer.server.coll("buckets").isEmpty());
        second.addProperty("id", 1);
        TestServer.server.coll("buckets").add(second);
    }

    @Test
    public void pushedResourceIsUntickedWhenThePushScreenReportsSuccess() throws Exception {
        signIn();
        List<JsonObject> more = new ArrayList<>();
        // Twenty copies with distinct resourceIds make 21 resources. The first load stops at 20,
        // so the 21st arrives only after pulling up for more.
        for (int i = 0; i < 20; i++) {
            more.add(TestServer.server.coll("resources").get(0).deepCopy());
            more.get(i).addProperty("resourceId", "res-m" + i);
        }
        TestServer.server.coll("resources").addAll(more);
        TestResourceActivity act = open(2);
        until(() -> act.resourceList.size() == 20);
        // Nothing is ticked yet, so both action buttons start disabled.
        assertFalse(act.pushButton.isEnabled() || act.deleteButton.isEnabled());
        RecyclerView list = act.findViewById(R.id.resource_list_rv);
        list.getChildAt(0).findViewById(R.id.item_check_layout).performClick();
        // Dragging 300 pixels upward on the refresh layout asks for the next page.
        TeacherSession.pull(act.findViewById(R.id.refresh_layout), -300);
        until(() -> act.resourceList.size() == 21);
        act.pushButton.performClick();
        // The push screen is started for a result. Its intent is kept so that receiveResult can
        // pair the reply with it.
        Intent started = shadowOf(act).getNextStartedActivityForResult().intent;
        PushActivity push = Robolectric.buildActivity(PushActivity.class, started).setup().get();
        until(() -> push.treeAdapter != null);
        pushToAll(push);
        // The push screen's result code and intent are handed back to the list screen. The list
        // screen then shows the success toast and unticks the row.
        shadowOf(act).receiveResult(started, shadowOf(push).getResultCode(), shadowOf(push).getResultIntent());
        assertEquals(app.getString(R.string.push_success), ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.item_checkbox)).isChecked());
        assertFalse(act.pushButton.isEnabled());
        // Removing the twenty copies restores the resources collection for other tests.
        TestServer.server.coll("resources").removeAll(more);
    }

    @Test
    public void pushRecordsListWhatWasPushed() throws Exception {
        // Test 1 is pushed to everyone first so the record screen has something to list.
        pushToAll(openPush(1, "1"));
        PushRecordActivity act = Robolectric.buildActivity(PushRecordActivity.class,
                new Intent(app, PushRecordActivity.class).putExtra("work_type_key", 1)).setup().get();
        // One push to both roots adds two bucketPushes records, so at least two rows are expected.
        until(() -> act.recyclerView.getChildCount() >= 2);
        assertEquals("Unit 3 quiz", text(act.recyclerView.getChildAt(0), R.id.item_title));
        assertEquals("Li Hua", text(act.recyclerView.getChildAt(0), R.id.item_person));
    }

    static PushActivity openPush(int workType, String id) throws Exception {
        signIn();
        Intent intent = new Intent(app, PushActivity.class).putExtra("work_type_key", workType)
                .putStringArrayListExtra("push_id_list_key", new ArrayList<>(Arrays.asList(id)));
        PushActivity push = Robolectric.buildActivity(PushActivity.class, intent).setup().get();
        until(() -> push.treeAdapter != null);
        return push;
    }

    /** Ticks the student root and the teacher root, then confirms. */
    static void pushToAll(PushActivity push) throws Exception {
        // The roots are ticked from index 1 down to 0. Together they select three people.
        for (int i = 1; i >= 0; i--)
            ((TreeAdapter.TreeViewHolder) push.treeRecyclerView.getChildViewHolder(push.treeRecyclerView.getChildAt(i))).checkIcon.performClick();
        assertEquals(3, push.selectedItems.size());
        push.confirmButton.performClick();
        // The test waits for the screen to finish after the confirm request before reading its
        // result code.
        until(push::isFinishing);
        assertEquals(2001, shadowOf(push).getResultCode());
    }

    @Test
    public void recipientsAreFoundBySearchAndShownAsChips() throws Exception {
        PushActivity push = openPush(1, "1");
        // Confirm is disabled until someone is selected.
        assertFalse(push.confirmButton.isEnabled());
        // Typing shows the results pane straight away, with no wait, and "Zhao" matches one
        // person.
        push.searchInput.setText("Zhao");
        assertEquals(View.VISIBLE, push.searchResultLayout.getVisibility());
        assertEquals(1, push.searchResultRecyclerView.getChildCount());
        PersonSearchAdapter.PersonViewHolder row = (PersonSearchAdapter.PersonViewHolder) push.searchResultRecyclerView.getChildViewHolder(push.searchResultRecyclerView.getChildAt(0));
        assertEquals("Zhao Lei", row.nameView.getText().toString());
        // Tapping the result selects that person, which enables confirm and adds one chip to the
        // selected list.
        row.container.performClick();
        assertTrue(push.confirmButton.isEnabled());
        assertEquals(1, push.selectedRecyclerView.getChildCount());
    }

    @Test
    public void pushingATestReachesStudentsAndTeachers() throws Exception {
        PushActivity push = openPush(1, "1");
        // The count is read first, so the check holds whatever the collection already has. A push
        // to both roots must add exactly two.
        int before = TestServer.server.coll("bucketPushes").size();
        pushToAll(push);
        assertEquals(before + 2, TestServer.server.coll("bucketPushes").size());
    }
}

/*
 * Tests the information delivery screens against the TestServer messages collection, with one
 * seeded message. open() reaches the list through the device list helpers of
 * InteractiveLargeScreenActivityTest, which sign in on the way. pick() fills a date and time field
 * through its dialog, and find() searches a view tree for the pickers. Tests share the collection,
 * so those that add or delete records put it back at the end. That keeps the seeded message at
 * index 0 for the tests that read get(0).
 */
package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.app;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.signIn;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.text;
import static com.zenribex.padjiaoxue.activity.TeacherSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import app.dialog2.ConfirmDialog;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

// Information delivery (jobs 37-40): list, delete, detail, add.
@RunWith(RobolectricTestRunner.class)
public class InformationDeliveryActivityTest {

    /**
     * Returns the controller rather than the activity so callers can pause and resume the list; it
     * waits until at least one row is bound.
     */
    static ActivityController<InformationDeliveryActivity> open() throws Exception {
        // The secondary button on the first card of the interactive device list is what starts
        // InformationDeliveryActivity here.
        InteractiveLargeScreenActivityTest.openList(R.id.activity_central_control_interactive_button).secondaryButton.performClick();
        ActivityController<InformationDeliveryActivity> c = Robolectric.buildActivity(InformationDeliveryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        until(() -> c.get().recyclerView.getChildCount() > 0);
        return c;
    }

    /** Taps a time field and confirms the picker at days from today, hour:00. */
    static void pick(TextView field, int days, int hour) {
        field.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Target date counted from today: days -1 gives yesterday and 1 gives tomorrow, at the
        // given hour with minute 0.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // The DatePicker's parent holds the date picker at child 0 and the time picker at child 1,
        // and the casts below rely on that order.
        ViewGroup box = (ViewGroup) find(dialog.getWindow().getDecorView(), DatePicker.class).getParent();
        ((DatePicker) box.getChildAt(0)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) box.getChildAt(1)).setHour(hour);
        ((TimePicker) box.getChildAt(1)).setMinute(0);
        // Confirms, then idles the main looper so whatever the dialog posts runs before the caller
        // reads the field or taps commit.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first view of the given type, checking the view itself
     * before its children, or null when none matches.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void messagesAreListed() throws Exception {
        InformationDeliveryActivity list = open().get();
        // The single seeded message is expected in the first row.
        assertEquals("Welcome back!", text(list.recyclerView.getChildAt(0), R.id.tv_message_info));
    }

    @Test
    public void backOnTheListEachMessageShowsOnce() throws Exception {
        // Signs in first so TestServer.server is the private server before the copies are added.
        signIn();
        List<JsonObject> more = new ArrayList<>();
        // Twenty copies with ids 100 to 119 plus the seed make 21 messages on the server.
        for (int i = 0; i < 20; i++) {
            more.add(TestServer.server.coll("messages").get(0).deepCopy());
            more.get(i).addProperty("id", 100 + i);
        }
        TestServer.server.coll("messages").addAll(more);
        ActivityController<InformationDeliveryActivity> c = open();
        // Pulls the refresh layout down 300 pixels so the list loads again and reaches all 21
        // messages.
        TeacherSession.pull(c.get().refreshLayout, -300);
        until(() -> c.get().messages.size() == 21);
        c.get().recyclerView.getChildAt(0).performClick();
        // Opening a row and coming back resumes the list, which must settle at 20 entries rather
        // than grow past the 21 it held, so the reload replaces rows instead of appending to them.
        c.pause().resume();
        until(() -> c.get().messages.size() == 20);
        // Removes the copies so later tests see only the seeded message.
        TestServer.server.coll("messages").removeAll(more);
    }

    @Test
    public void messageIsDeleted() throws Exception {
        InformationDeliveryActivity list = open().get();
        // A copy is kept because deleting removes the only message, and it is put back at index 0
        // afterwards.
        JsonObject kept = TestServer.server.coll("messages").get(0).deepCopy();
        list.recyclerView.getChildAt(0).findViewById(R.id.iv_information_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        // Waits for both the server record and the last row to go, so the delete reaches the
        // server and the list.
        until(() -> TestServer.server.coll("messages").isEmpty() && list.recyclerView.getChildCount() == 0);
        TestServer.server.coll("messages").add(0, kept);
    }

    @Test
    public void detailShowsTheMessageDevices() throws Exception {
        InformationDeliveryActivity list = open().get();
        list.recyclerView.getChildAt(0).performClick();
        ActivityController<InformationDeliverDetailActivity> c = Robolectric.buildActivity(InformationDeliverDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        InformationDeliverDetailActivity detail = c.get();
        until(() -> detail.deviceList.getChildCount() == 1);
        // The seeded message is a time-period one, shown by the time_period_pub label.
        assertEquals(app.getString(R.string.time_period_pub), detail.typeText.getText().toString());
        assertEquals("Room 101", text(detail.deviceList.getChildAt(0), R.id.tv_room_name));
        // After a pause and resume the card list must still hold one entry, and the latest dialog
        // must be closed by then.
        c.pause().resume();
        until(() -> detail.cardList.size() == 1 && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, detail.cardList.size());
    }

    @Test
    public void periodMessageIsCheckedPublishedAndListed() throws Exception {
        ActivityController<InformationDeliveryActivity> c = open();
        c.get().findViewById(R.id.btnAdd).performClick();
        AddInformationActivity add = Robolectric.buildActivity(AddInformationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> add.centralCardClassRoom.getChildCount() == 2);
        add.edit_inform_title.setText("Sports day");
        add.centralCardClassRoom.getChildAt(0).performClick();
        // Start yesterday at 08:00 and end tomorrow at 09:00; commit must be refused because the
        // start is already past.
        pick(add.beginTimeTxt, -1, 8);
        pick(add.endTimeTxt, 1, 9);
        add.commitTxt.performClick();
        assertEquals(app.getString(R.string.start_time_less_than_now), String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Start moved to tomorrow at 08:00, still an hour before the end, so this commit is
        // accepted.
        pick(add.beginTimeTxt, 1, 8);
        add.commitTxt.performClick();
        until(() -> add.isFinishing());
        assertEquals(app.getString(R.string.information_published), ShadowToast.getTextOfLatestToast());
        // The new message follows the seeded one, so it is at index 1.
        JsonObject m = TestServer.server.coll("messages").get(1);
        assertEquals("Sports day", m.get("messageinfo").getAsString());
        // toString on the JSON array yields its JSON text; SN1001 is the device of the first
        // classroom card that was tapped.
        assertEquals("[\"SN1001\"]", m.get("deviceserialsList").toString());
        // A period message must not send a repeat count.
        assertFalse(m.has("cycletimes"));
        c.pause().resume();
        until(() -> c.get().recyclerView.getChildCount() == 2);
    }

    /**
     * The repeat count starts at 1 and goes to 3 after two add taps. Editing must show 3, and one
     * more tap stores 4.
     */
    @Test
    public void repeatingMessageKeepsItsCountWhenEdited() throws Exception {
        ActivityController<InformationDeliveryActivity> c = open();
        c.get().findViewById(R.id.btnAdd).performClick();
        AddInformationActivity add = Robolectric.buildActivity(AddInformationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> add.centralCardClassRoom.getChildCount() == 2);
        add.edit_inform_title.setText("Lunch bell");
        add.centralCardClassRoom.getChildAt(0).performClick();
        // Child 1 of the radio group is the option this test uses for a repeating message, which
        // uses a single date field instead of begin and end times.
        add.rgRadioGroup.getChildAt(1).performClick();
        pick(add.singleDateTxt, 1, 12);
        add.findViewById(R.id.add_txt).performClick();
        add.findViewById(R.id.add_txt).performClick();
        add.commitTxt.performClick();
        until(() -> add.isFinishing());
        // Found by its text, since its position in the collection is not fixed.
        JsonObject m = TestServer.server.coll("messages").stream().filter(r -> r.get("messageinfo").getAsString().equals("Lunch bell")).findFirst().get();
        assertEquals(3, m.get("cycletimes").getAsInt());
        c.pause().resume();
        until(() -> c.get().recyclerView.getChildCount() == TestServer.server.coll("messages").size());
        for (int i = 0; i < c.get().recyclerView.getChildCount(); i++) {
            View row = c.get().recyclerView.getChildAt(i);
            // Rows are matched by text because the list order is not asserted.
            if ("Lunch bell".equals(text(row, R.id.tv_message_info))) row.findViewById(R.id.iv_information_edit).performClick();
        }
        AddInformationActivity edit = Robolectric.buildActivity(AddInformationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> edit.centralCardClassRoom.getChildCount() == 2);
        assertEquals("3", edit.endPushTxt.getText().toString());
        edit.findViewById(R.id.add_txt).performClick();
        edit.commitTxt.performClick();
        until(() -> edit.isFinishing());
        // m is read again after the edit; the record in the collection is expected to be updated
        // in place to 4.
        assertEquals(4, m.get("cycletimes").getAsInt());
        TestServer.server.coll("messages").remove(m);
    }
}

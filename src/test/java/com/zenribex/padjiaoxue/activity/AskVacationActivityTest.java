/*
 * Drives AskVacationActivity against TestServer as signed-in seed teachers. Each test starts
 * through open, which signs in, grants permissions and waits for the pager, and then works one
 * page: the review list, the leave form or the copies list. The form helpers act as a user would:
 * pickTime goes through the date and time dialog, and addCopy goes through PushActivity and hands
 * its result back. Outcomes are read from both the server's collections and the rebuilt rows. The
 * last test follows one leave to a new approver's review list and to a copy recipient's unread
 * mark.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.AskVacationFragment;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AskVacationActivityTest {

    private AskVacationActivity open() throws Exception {
        return open("13800000001");
    }

    private AskVacationActivity open(String phone) throws Exception {
        // Sign-in comes before the build so the screen starts with this phone's session; pager
        // stays null until later, hence the wait.
        AccountUser.signIn(phone, "123456");
        TeacherSession.grantPermissions();
        AskVacationActivity activity = Robolectric.buildActivity(AskVacationActivity.class).setup().get();
        TeacherSession.until(() -> activity.pager != null);
        return activity;
    }

    @Test
    public void anAuditorGetsFourPagesAndTheTabsTurnThem() throws Exception {
        AskVacationActivity activity = open();
        // For seed user 13800000001 the review tab is shown and four pages exist; checking the
        // copies tab turns to the last page, index 3.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.radio_audit).getVisibility());
        assertEquals(4, activity.fragments.size());
        ((RadioButton) activity.findViewById(R.id.radio_vacation)).setChecked(true);
        assertEquals(3, activity.pager.currentItem);
    }

    @Test
    public void theReviewTabListsPendingLeavesAndOpensTheCheckPage() throws Exception {
        AskVacationActivity activity = open();
        ((RadioButton) activity.findViewById(R.id.radio_audit)).setChecked(true);
        RecyclerView list = activity.auditFragment.view.findViewById(R.id.vacation_correct_list_view);
        // The single pending leave belongs to Zhao Lei; clicking it starts a web page whose
        // web_url_key ends with the check path for leave l-2.
        TeacherSession.until(() -> list.getChildCount() == 1);
        assertEquals("Zhao Lei", ((TextView) list.getChildAt(0).findViewById(R.id.item_vacation_correct_name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertTrue(web.getStringExtra("web_url_key").endsWith("/#/teacher/leaveCheckTea/l-2"));
    }

    /**
     * Sets one time row through its dialog, whose view holds a DatePicker then a TimePicker. The
     * month is zero-based, so 4 is May and the row reads 2030-05-10 at the given hour. Idling the
     * main looper lets the pick reach the form before the caller reads it.
     */
    private static void pickTime(View form, int row, int hour) {
        form.findViewById(row).findViewById(R.id.root).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(dialog).getView();
        ((DatePicker) wheels.getChildAt(0)).updateDate(2030, 4, 10);
        ((TimePicker) wheels.getChildAt(1)).setHour(hour);
        ((TimePicker) wheels.getChildAt(1)).setMinute(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLeaveEndingBeforeItStartsIsRefusedAndAValidOneReachesMyRecords() throws Exception {
        AskVacationActivity activity = open();
        AskVacationFragment form = activity.askFragment;
        // The form is filled from a server reply, so nothing on it is touched until formLoaded.
        TeacherSession.until(() -> form.formLoaded);
        form.view.findViewById(R.id.type).findViewById(R.id.root).performClick();
        assertEquals(View.VISIBLE, form.typePanel.getVisibility());
        // Picks the first entry of the opened type panel, which is Sick leave.
        form.imageList.getChildAt(0).findViewById(R.id.text).performClick();
        assertEquals("Sick leave", form.typeText.getText().toString());
        // Start 17:00 and end 09:00 on the same day puts the end before the start, so the submit
        // below is refused with end_time_limit_tx.
        pickTime(form.view, R.id.start_time, 17);
        pickTime(form.view, R.id.end_time, 9);
        form.reasonEdit.setText("Fever");
        assertTrue(form.submitButton.isEnabled());
        form.submitButton.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.end_time_limit_tx), ShadowToast.getTextOfLatestToast());

        // The count is taken after the refused try, and the records list is expected to show one
        // row per stored leave, so index before is the new leave's place in both.
        int before = TestServer.server.coll("leaves").size();
        // Moving only the start to 08:00 gives a span of 08:00 to 09:00, which is accepted.
        pickTime(form.view, R.id.start_time, 8);
        assertEquals("2030-05-10 08:00", form.startTimeText.getText().toString());
        form.submitButton.performClick();
        TeacherSession.until(() -> TestServer.server.coll("leaves").size() == before + 1);
        assertTrue(TestServer.server.coll("leaves").get(before).toString().contains("Fever"));
        // A successful submit turns the pager to page 1, but the records page may not be built
        // yet, so its view is null-checked before its list is counted.
        TeacherSession.until(() -> activity.pager.currentItem == 1 && activity.recordFragment.view != null
                && ((RecyclerView) activity.recordFragment.view.findViewById(R.id.rv_record)).getChildCount() == before + 1);
        View row = ((RecyclerView) activity.recordFragment.view.findViewById(R.id.rv_record)).getChildAt(before);
        assertEquals("Li Hua", ((TextView) row.findViewById(R.id.vacation_person_name_view)).getText().toString());
        assertEquals("Leave type: Sick leave", ((TextView) row.findViewById(R.id.vacation_type_view)).getText().toString());
        assertEquals("Time: 2030-05-10 08:00~2030-05-10 09:00", ((TextView) row.findViewById(R.id.vacation_time_range_view)).getText().toString());
    }

    @Test
    public void aCopiedLeaveIsMarkedReadWhenOpened() throws Exception {
        // The first stored copy is set unread before sign-in, so the copies page shows its dot.
        com.google.gson.JsonObject copy = TestServer.server.coll("leaveCopies").get(0);
        copy.addProperty("isRead", 0);
        AskVacationActivity activity = open();
        ((RadioButton) activity.findViewById(R.id.radio_vacation)).setChecked(true);
        View page = activity.fragments.get(3).view;
        RecyclerView list = page.findViewById(R.id.recycler_view);
        TeacherSession.until(() -> list.getChildCount() == 1);
        View dot = list.getChildAt(0).findViewById(R.id.item_vacation_correct_unread);
        assertEquals(View.VISIBLE, dot.getVisibility());
        list.getChildAt(0).performClick();
        Intent[] web = new Intent[1];
        // The started intent may come only after a server reply, so it is polled for; the one-slot
        // array lets the lambda keep what it found.
        TeacherSession.until(() -> (web[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertTrue(web[0].getStringExtra("web_url_key").endsWith("/#/teacher/leave/l-3"));
        // copy is the object held in the server's collection, so reading it shows the server's
        // read mark.
        assertEquals(1, copy.get("isRead").getAsInt());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_vacation_correct_unread).getVisibility());
    }

    /** Adds the copy recipient found by this name in the picker that "+" opens. */
    private static void addCopy(AskVacationActivity activity, String name) throws Exception {
        // The "+" button starts PushActivity for a result. The picker is built from that intent,
        // searched by name, its single hit ticked and confirmed. Its result code and intent are
        // then delivered back with receiveResult, and the looper is idled so the form shows the
        // added person.
        activity.askFragment.view.findViewById(R.id.add_more_copy).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        PushActivity push = Robolectric.buildActivity(PushActivity.class, pick.intent).setup().get();
        // Searching only works once the tree has loaded, which treeAdapter being set shows.
        TeacherSession.until(() -> push.treeAdapter != null);
        push.searchInput.setText(name);
        RecyclerView found = push.searchResultRecyclerView;
        TeacherSession.until(() -> found.getChildCount() == 1);
        found.getChildAt(0).findViewById(R.id.container).performClick();
        push.confirmButton.performClick();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(push).getResultCode(), shadowOf(push).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aCopyRecipientFoundByNameInThePickerShowsOnTheForm() throws Exception {
        AskVacationActivity activity = open();
        AskVacationFragment form = activity.askFragment;
        TeacherSession.until(() -> form.formLoaded);
        addCopy(activity, "Chen");
        RecyclerView copies = form.personList;
        assertEquals(1, copies.getChildCount());
        assertEquals("Chen Jun", ((TextView) copies.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** The copies page of the leave screen as this user opens it, once it lists n leaves. */
    private RecyclerView copies(String phone, int n) throws Exception {
        AskVacationActivity activity = open(phone);
        ((RadioButton) activity.findViewById(R.id.radio_vacation)).setChecked(true);
        // The copies page is taken as the last fragment rather than a fixed index.
        RecyclerView list = activity.fragments.get(activity.fragments.size() - 1).view.findViewById(R.id.recycler_view);
        TeacherSession.until(() -> list.getChildCount() == n);
        return list;
    }

    @Test
    public void aLeaveReachesTheApproverItsProcessNamesAndTheCopyRecipientWhoReadsIt() throws Exception {
        // A fresh teacher becomes the approver: its uuid goes into the first approver slot of the
        // second entry of the first leave form's design list, so the leave submitted below is
        // routed to it.
        com.google.gson.JsonObject approver = AccountUser.newTeacher();
        TestServer.server.coll("leaveForms").get(0).getAsJsonArray("eduCloudSchoolOaDesignList").get(1).getAsJsonObject()
                .getAsJsonObject("eduCloudSchoolOaApproveSet").getAsJsonArray("eduCloudSchoolOaApprovePeopleList").get(0)
                .getAsJsonObject().add("userId", approver.get("uuid"));
        AskVacationActivity activity = open();
        AskVacationFragment form = activity.askFragment;
        TeacherSession.until(() -> form.formLoaded);
        addCopy(activity, "Chen");
        form.view.findViewById(R.id.type).findViewById(R.id.root).performClick();
        form.imageList.getChildAt(0).findViewById(R.id.text).performClick();
        pickTime(form.view, R.id.start_time, 8);
        pickTime(form.view, R.id.end_time, 9);
        form.reasonEdit.setText("Dentist");
        form.submitButton.performClick();
        TeacherSession.until(() -> activity.pager.currentItem == 1);

        // Signing in as the approver replaces the session; its review list holds just the new
        // leave, from Li Hua, the seed user who submitted it.
        AskVacationActivity review = open(approver.get("username").getAsString());
        ((RadioButton) review.findViewById(R.id.radio_audit)).setChecked(true);
        RecyclerView audits = review.auditFragment.view.findViewById(R.id.vacation_correct_list_view);
        TeacherSession.until(() -> audits.getChildCount() == 1);
        assertEquals("Li Hua", ((TextView) audits.getChildAt(0).findViewById(R.id.item_vacation_correct_name)).getText().toString());
        assertEquals("Department: Teaching Office", ((TextView) audits.getChildAt(0).findViewById(R.id.item_vacation_correct_dept)).getText().toString());

        // Seed user 13800000002 is expected to be the recipient added as Chen. The leave shows
        // unread until clicked, and a screen opened afterwards still shows it read, so the mark is
        // kept on the server.
        RecyclerView list = copies("13800000002", 1);
        assertEquals("Li Hua", ((TextView) list.getChildAt(0).findViewById(R.id.item_vacation_correct_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_vacation_correct_unread).getVisibility());
        list.getChildAt(0).performClick();
        TeacherSession.until(() -> list.getChildAt(0).findViewById(R.id.item_vacation_correct_unread).getVisibility() == View.GONE);
        assertEquals(View.GONE, copies("13800000002", 1).getChildAt(0).findViewById(R.id.item_vacation_correct_unread).getVisibility());
    }
}

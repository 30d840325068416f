/*
 * Tests clearing a screen reached from SN1001's control screen; open builds the clear screen from
 * the intent its control button starts. The weekly test turns scheduling on and acknowledges the
 * notice. It then picks a cycle and a weekday in two popups and saves. Finally it checks the
 * device record on the server and that reopening shows the weekday's name. The other test confirms
 * an immediate clear and checks that the device gains a clearedAt field.
 */
package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.app;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.device;
import static com.zenribex.padjiaoxue.activity.TeacherSession.until;
import static com.zenribex.padjiaoxue.activity.TimingPowerOnOffActivityTest.fromControl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.dialog.SortOptionDialog;
import app.dialog.WeekSelectDialog;
import app.dialog2.ConfirmDialog;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Scheduled and immediate clearing of a screen.
@RunWith(RobolectricTestRunner.class)
public class TimingClearActivityTest {

    static TimingClearActivity open() throws Exception {
        return Robolectric.buildActivity(TimingClearActivity.class, fromControl(R.id.btn_timing_clear)).setup().get();
    }

    @Test
    public void weeklyClearIsSaved() throws Exception {
        TimingClearActivity screen = open();
        screen.timingSwitch.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).knowButton.performClick();
        // Save stays disabled until both a cycle and a date are chosen.
        assertFalse(screen.mConfirm.isEnabled());

        TeacherSession.tap(screen.findViewById(R.id.clear_recycle_layout));
        // Each popup is read as the application's latest popup window right after its layout is
        // tapped.
        SortOptionDialog cycle = (SortOptionDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing the option held in sortByNameView and confirming sets clearCycle to 1, which
        // the server later records as cleanHz "week".
        cycle.sortByNameView.performClick();
        cycle.contentView.findViewById(R.id.confirmView).performClick();
        until(() -> screen.clearCycle == 1);

        TeacherSession.tap(screen.findViewById(R.id.clear_date_layout));
        WeekSelectDialog days = (WeekSelectDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        days.weekRecycler.getChildAt(2).performClick();
        // The week number is read from row 2 of the popup's list, so the server assertion follows
        // whatever that row carries.
        String day = days.weekList.get(2).getWeekNum();
        days.contentView.findViewById(R.id.confirmView).performClick();
        until(screen.mConfirm::isEnabled);
        screen.mConfirm.performClick();
        until(screen::isFinishing);
        assertEquals("week", device("SN1001").get("cleanHz").getAsString());
        assertEquals(day, device("SN1001").get("cleanDate").getAsString());
        // opened again, the saved weekday shows as its name
        assertEquals(screen.getString(R.string.tuesday), open().clearDate.getText().toString());
    }

    @Test
    public void clearNowIsConfirmedAndSent() throws Exception {
        TimingClearActivity screen = open();
        screen.findViewById(R.id.clear_now).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        // The screen finishes once the clear-now request has been handled, and only then is the
        // device record checked.
        until(screen::isFinishing);
        assertTrue(device("SN1001").has("clearedAt"));
    }
}

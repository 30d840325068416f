/*
 * Tests timed screen lock on SN1001. The first test turns lock on and adds a 09:00-10:00 Monday
 * period through the set-time screen, which hands the period back to the list. It then locks now
 * and checks the device record. The second test seeds two periods, turns one off and swipe-deletes
 * the other. Switching lock off is what sends those changes. That test writes the shared device
 * record and empties its lock list at the end.
 */
package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.app;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.device;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.text;
import static com.zenribex.padjiaoxue.activity.TeacherSession.until;
import static com.zenribex.padjiaoxue.activity.TimingLockSetTimeActivityTest.pick;
import static com.zenribex.padjiaoxue.activity.TimingPowerOnOffActivityTest.fromControl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.dialog2.ConfirmDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Timed screen lock: a new period comes back from its setting screen and lock now sends it.
@RunWith(RobolectricTestRunner.class)
public class TimingLockScreenActivityTest {

    static TimingLockScreenActivity open() throws Exception {
        return Robolectric.buildActivity(TimingLockScreenActivity.class, fromControl(R.id.btn_timing_lock)).setup().get();
    }

    @Test
    public void newPeriodIsListedAndLockNowSendsIt() throws Exception {
        TimingLockScreenActivity screen = open();
        screen.lockSwitch.performClick();
        screen.findViewById(R.id.set_time).performClick();
        // The set-time screen is built from the intent set_time started. Saving there finishes it,
        // and the period appears in this screen's list.
        TimingLockSetTimeActivity period = Robolectric.buildActivity(TimingLockSetTimeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        pick(period, R.id.start_time_tv, 9);
        pick(period, R.id.end_time_tv, 10);
        // Row 0 of the weekday list is Monday, as the row text and the repeatWorkList of [1] below
        // show.
        period.recyclerView.getChildAt(0).performClick();
        period.saveButton.performClick();
        until(() -> screen.recyclerView.getChildCount() == 1);
        View row = screen.recyclerView.getChildAt(0);
        assertEquals("09:00-10:00", text(row, R.id.tv_time));
        // The repeat text begins with two spaces before the day name.
        assertEquals("  " + app.getString(R.string.Mon), text(row, R.id.tv_repeat_work));

        screen.findViewById(R.id.but_lock_now).performClick();
        until(screen::isFinishing);
        JsonObject lock = device("SN1001").getAsJsonArray("controlOperationScreenLockList").get(0).getAsJsonObject();
        assertEquals("[1]", lock.get("repeatWorkList").toString());
        // lockTime 1 matches lock switched on; the second test starts from 1 and expects 0 after
        // switching off.
        assertEquals(1, device("SN1001").get("lockTime").getAsInt());
    }

    @Test
    public void rowToggleAndSwipeDeleteAreSentBySwitchingOff() throws Exception {
        device("SN1001").addProperty("lockTime", 1);
        // Two enabled periods are seeded as JSON with unquoted keys and single quotes, which
        // Gson's lenient JsonParser accepts.
        device("SN1001").add("controlOperationScreenLockList", JsonParser.parseString(
                "[{beTimeList:['08:00','09:00'],repeatWorkList:[1],status:1},{beTimeList:['12:00','13:00'],repeatWorkList:[2],status:1}]"));
        TimingLockScreenActivity screen = open();
        assertTrue(screen.lockSwitch.isChecked());
        // Row 0's switch only flips local state. The swipe menu's first view on row 1 then deletes
        // it after confirmation.
        screen.recyclerView.getChildAt(0).findViewById(R.id.switch_on_off).performClick();
        ((SwipeRecyclerView.ItemView) screen.recyclerView.getChildAt(1)).menuViews.get(0).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        // Once the row leaves the list the server is still unchanged; nothing is sent until lock
        // is switched off.
        until(() -> screen.recyclerView.getChildCount() == 1);

        screen.lockSwitch.performClick();
        until(screen::isFinishing);
        JsonArray locks = device("SN1001").getAsJsonArray("controlOperationScreenLockList");
        // Switching lock off sends both edits at once. Only the 08:00-09:00 period remains, with
        // status 0, and lockTime becomes 0.
        assertEquals(1, locks.size());
        assertEquals("[\"08:00\",\"09:00\"]", locks.get(0).getAsJsonObject().get("beTimeList").toString());
        assertEquals(0, locks.get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(0, device("SN1001").get("lockTime").getAsInt());
        // The device's lock list is emptied so later tests start without periods.
        device("SN1001").add("controlOperationScreenLockList", new JsonArray());
    }
}

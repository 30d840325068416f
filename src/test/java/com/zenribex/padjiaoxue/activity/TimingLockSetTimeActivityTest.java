/*
 * Tests the period screen of timed lock on its own, reached through the lock screen's set_time
 * button. pick opens a field's time dialog, sets the hour with minute 0 and presses OK. The test
 * checks that save is disabled before times are chosen. It checks that an end before the start is
 * refused with a toast while the screen stays open. It checks that a later end lets the screen
 * finish.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// A new screen-lock period.
@RunWith(RobolectricTestRunner.class)
public class TimingLockSetTimeActivityTest {

    static void pick(TimingLockSetTimeActivity screen, int id, int hour) {
        screen.findViewById(id).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minute is always 0, so the hours alone decide the order of start and end.
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void periodNeedsBothTimesAndEndingBeforeItStartsIsRefused() throws Exception {
        TimingLockScreenActivity lock = TimingLockScreenActivityTest.open();
        lock.lockSwitch.performClick();
        lock.findViewById(R.id.set_time).performClick();
        TimingLockSetTimeActivity screen = Robolectric.buildActivity(TimingLockSetTimeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertFalse(screen.saveButton.isEnabled());
        pick(screen, R.id.start_time_tv, 10);
        pick(screen, R.id.end_time_tv, 9);
        // A weekday is chosen too, so only the 10:00 to 09:00 order can cause the refusal.
        screen.recyclerView.getChildAt(0).performClick();
        screen.saveButton.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_screen_lock_time_error), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        pick(screen, R.id.end_time_tv, 11);
        screen.saveButton.performClick();
        // An 11:00 end after a 10:00 start is accepted, and the screen finishes straight away,
        // with no server wait.
        assertTrue(screen.isFinishing());
    }
}

/*
 * Uses the central-control helpers from InteractiveLargeScreenActivityTest to sign in and edit the
 * server's device records. It seeds recorder SN2001 with a power-off time and weekday, then opens
 * the recorder list, basic settings and the timing screen in turn, each from the previous screen's
 * started intent. The test checks the loaded values, picks a new time, submits, and reads the
 * saved values back from the server record.
 */
package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.app;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.device;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.openList;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.signIn;
import static com.zenribex.padjiaoxue.activity.TeacherSession.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// A recorder's timed power-off, from the hub's recorder list and the recorder's settings.
@RunWith(RobolectricTestRunner.class)
public class RecordMachineTimingSetActivityTest {

    @Test
    public void recorderPowerOffLoadsAndSaves() throws Exception {
        signIn();
        JsonObject recorder = device("SN2001");
        // Written onto the server's device record before any screen opens, so the timing screen
        // loads these values.
        recorder.addProperty("powerOff", "21:00");
        recorder.addProperty("powerWeek", "5");
        openList(R.id.activity_central_control_courseware_button).deviceRecycler.getChildAt(0).performClick();
        // Basic settings is built from the intent the list row started. Its timing entry then
        // starts the timing screen, which is built from the next started intent.
        Robolectric.buildActivity(RecordMachineBasicSetActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.text_timing_set).performClick();
        RecordMachineTimingSetActivity screen = Robolectric.buildActivity(RecordMachineTimingSetActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // offTimeText stays empty until the recorder's settings have loaded.
        until(() -> screen.offTimeText.getText().length() > 0);
        // The stored weekday code "5" is shown as the Friday string.
        assertEquals(app.getString(R.string.friday), screen.weekText.getText().toString());

        TeacherSession.tap(screen.findViewById(R.id.off_time_click));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting the time on the dialog and pressing its positive button has the same effect as
        // the user picking 22:30.
        picker.updateTime(22, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.submitButton.performClick();
        until(screen::isFinishing);
        assertEquals("22:30", device("SN2001").get("powerOff").getAsString());
        // Only the time was changed, so the weekday goes back to the server as "5".
        assertEquals("5", device("SN2001").get("powerWeek").getAsString());
    }
}

package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.app;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.device;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.openList;
import static com.zenribex.padjiaoxue.activity.TeacherSession.until;
import static com.zenribex.padjiaoxue.activity.ScreenControlActivityTest.confirm;
import static com.zenribex.padjiaoxue.activity.ScreenControlActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// A recorder's power and enable commands, opened from the recorder list.
@RunWith(RobolectricTestRunner.class)
public class RecordMachineBasicSetActivityTest {

    static RecordMachineBasicSetActivity open() throws Exception {
        InteractiveLargeScreenActivity list = openList(R.id.activity_central_control_courseware_button);
        list.deviceRecycler.getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(RecordMachineBasicSetActivity.class, intent).setup().get();
    }

    @Test
    public void powerOffIsConfirmedAndSent() throws Exception {
        RecordMachineBasicSetActivity screen = open();
        screen.findViewById(R.id.text_power_off).performClick();
        confirm();
        until(() -> device("SN2001").get("status").getAsInt() == 0);
        until(() -> toast().contains(app.getString(R.string.text_close)));
        device("SN2001").addProperty("status", 1);
    }

    @Test
    public void enableSwitchIsConfirmedAndClosesTheScreen() throws Exception {
        RecordMachineBasicSetActivity screen = open();
        screen.enableSwitch.performClick();
        confirm();
        until(screen::isFinishing);
        assertEquals(2, device("SN2001").get("status").getAsInt());
        device("SN2001").addProperty("status", 1);
    }
}

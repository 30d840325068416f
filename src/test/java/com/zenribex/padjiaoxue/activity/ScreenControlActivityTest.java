/*
 * Tests the interactive screen's control panel for device SN1001, opened from the central control
 * hub's screen list through shared helpers. Each test changes SN1001's record on the test server
 * through the screen's switches and buttons, then writes the seeded value back at the end (status
 * 1, usbSwitch 1, dormancySwitch 0, equipmentStatus 1), because later tests read those values. The
 * power-off test without a detail swaps the serial for one the server does not know and checks
 * that nothing is sent.
 */
package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.app;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.device;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.openList;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.signIn;
import static com.zenribex.padjiaoxue.activity.TeacherSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.dialog2.ConfirmDialog;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;
import com.zenribex.padjiaoxue.bean.CentralControlDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// Device control screens of the central control.
@RunWith(RobolectricTestRunner.class)
public class ScreenControlActivityTest {

    /** Opens SN1001's control screen from the hub's screen list. */
    static ScreenControlActivity open() throws Exception {
        // Picks the first row of the screen list and builds the control screen from the intent
        // that row started.
        openList(R.id.activity_central_control_interactive_button).deviceRecycler.getChildAt(0).performClick();
        ScreenControlActivity screen = Robolectric.buildActivity(ScreenControlActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The screen is usable once detailBean is set and the dialog it raised has closed. After
        // this, getLatestDialog returns the dialog the test opens next.
        until(() -> screen.detailBean != null && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /**
     * Precondition: the last click opened a ConfirmDialog, otherwise the cast fails.
     */
    static void confirm() {
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so contains and equals can be called
        // without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchesShowTheDeviceState() throws Exception {
        signIn();
        // Seeded before open() so the switch reads checked on load, then reset below.
        device("SN1001").addProperty("dormancySwitch", 1);
        ScreenControlActivity screen = open();
        assertTrue(screen.usbSwitch.isChecked());
        assertTrue(screen.dormancySwitch.isChecked());
        assertFalse(screen.lockSwitch.isChecked());
        device("SN1001").addProperty("dormancySwitch", 0);
    }

    @Test
    public void powerOffIsConfirmedAndSent() throws Exception {
        ScreenControlActivity screen = open();
        screen.findViewById(R.id.btn_off).performClick();
        confirm();
        // Power off sets the server status to 0, and the toast contains the off string. Status is
        // then put back to 1.
        until(() -> device("SN1001").get("status").getAsInt() == 0);
        until(() -> toast().contains(app.getString(R.string.off)));
        device("SN1001").addProperty("status", 1);
    }

    @Test
    public void powerOffConfirmedWhenTheDetailFailedToLoadSendsNothing() throws Exception {
        openList(R.id.activity_central_control_interactive_button).deviceRecycler.getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // the device was removed from the school after the list was shown
        CentralControlCardBean card = (CentralControlCardBean) intent.getSerializableExtra("bean");
        // SN9999 is not a device on the server, so loading the detail fails and detailBean stays
        // null.
        card.setEquipmentSn("SN9999");
        ScreenControlActivity screen = Robolectric.buildActivity(ScreenControlActivity.class, intent.putExtra("bean", card)).setup().get();
        // Waits only for the dialog to close, because detailBean never arrives.
        until(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.btn_off).performClick();
        confirm();
        assertNull(screen.detailBean);
        // SN1001 still has status 1, showing that the confirmed power-off sent nothing.
        assertEquals(1, device("SN1001").get("status").getAsInt());
    }

    @Test
    public void usbAndDormancySwitchesReachTheDevice() throws Exception {
        ScreenControlActivity screen = open();
        // Each click flips the server value: usbSwitch goes from 1 to 0 and dormancySwitch from 0
        // to 1, followed by the device_body toast.
        screen.usbSwitch.performClick();
        until(() -> device("SN1001").get("usbSwitch").getAsInt() == 0);
        screen.dormancySwitch.performClick();
        until(() -> device("SN1001").get("dormancySwitch").getAsInt() == 1);
        until(() -> toast().equals(app.getString(R.string.device_body)));
        device("SN1001").addProperty("usbSwitch", 1);
        device("SN1001").addProperty("dormancySwitch", 0);
    }

    @Test
    public void lockNeedsAStoredPasswordThenLocksTheScreen() throws Exception {
        signIn();
        // An empty lockPassword makes the lock switch refuse with the unlock_password_not_set
        // toast and stay unchecked.
        device("SN1001").addProperty("lockPassword", "");
        ScreenControlActivity screen = open();
        screen.lockSwitch.performClick();
        assertEquals(app.getString(R.string.unlock_password_not_set), toast());
        assertFalse(screen.lockSwitch.isChecked());

        device("SN1001").addProperty("lockPassword", "abc123");
        // A second screen is opened so it loads the detail that now has a password. Locking then
        // sets equipmentStatus to 4.
        ScreenControlActivity again = open();
        again.lockSwitch.performClick();
        until(() -> device("SN1001").get("equipmentStatus").getAsInt() == 4);
        device("SN1001").addProperty("equipmentStatus", 1);
    }

    @Test
    public void enableSwitchIsConfirmedAndClosesTheScreen() throws Exception {
        ScreenControlActivity screen = open();
        screen.enableSwitch.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).noButton.performClick();
        assertFalse(screen.enableSwitch.isChecked());
        screen.enableSwitch.performClick();
        confirm();
        until(screen::isFinishing);
        assertEquals(2, device("SN1001").get("status").getAsInt());
        device("SN1001").addProperty("status", 1);
    }

    @Test
    public void subScreensGetTheLoadedDetail() throws Exception {
        ScreenControlActivity screen = open();
        // Parallel arrays: buttons[i] must start targets[i], carrying the loaded detail under
        // keys[i]. Two sub-screens take it as "bean" and three as "detailBean".
        int[] buttons = {R.id.set_unlock_pwd, R.id.btn_timing_power_on_off, R.id.btn_timing_clear, R.id.btn_timing_lock, R.id.btn_hot_spot};
        Class<?>[] targets = {SetUnlockPwdActivity.class, TimingPowerOnOffActivity.class, TimingClearActivity.class,
                TimingLockScreenActivity.class, HotSpotActivity.class};
        String[] keys = {"bean", "detailBean", "detailBean", "detailBean", "bean"};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            // The SN1001 serial shows that the extra is the detail this screen loaded.
            assertEquals("SN1001", ((CentralControlDetailBean) next.getSerializableExtra(keys[i])).getEquipmentSn());
        }
    }
}

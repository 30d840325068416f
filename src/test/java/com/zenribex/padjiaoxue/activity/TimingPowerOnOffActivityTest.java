/*
 * Tests timed power on and off and the unlock password of SN1001. Both are reached through
 * fromControl, which the other timing tests also use to start a screen from the control screen.
 * The power test enables the switch and picks times and days, and a five-minute gap is refused. It
 * then saves 07:30 to 18:00 on days 1 and 3 and checks the device record. The password test checks
 * the length rule. It then wraps OkGo's client with an interceptor that records each request URL,
 * to show the password never appears in one.
 */
package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.app;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.device;
import static com.zenribex.padjiaoxue.activity.TeacherSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.WeekSelectPopup;

import com.zenribex.padjiaoxue.R;
import com.lzy.okgo.OkGo;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// Timed power on/off and the unlock password of a screen.
@RunWith(RobolectricTestRunner.class)
public class TimingPowerOnOffActivityTest {

    /** Opens SN1001's control screen from the hub, taps a button and returns the intent it starts. */
    static Intent fromControl(int button) throws Exception {
        // Each call opens a fresh control screen, so the intent popped is the one this button
        // started.
        ScreenControlActivityTest.open().findViewById(button).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    static void pickTime(int id, TimingPowerOnOffActivity screen, int hour, int minute) {
        // tap idles the main looper before and after, so the time dialog it opens is the latest
        // dialog read next.
        TeacherSession.tap(screen.findViewById(id));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void powerTimesWithDaysAreSavedAndTooCloseTimesRefused() throws Exception {
        TimingPowerOnOffActivity screen = Robolectric.buildActivity(TimingPowerOnOffActivity.class,
                fromControl(R.id.btn_timing_power_on_off)).setup().get();
        screen.powerSwitch.performClick();
        assertFalse(screen.saveButton.isEnabled());
        pickTime(R.id.start_time_layout, screen, 7, 30);
        pickTime(R.id.end_time_layout, screen, 7, 35);
        TeacherSession.tap(screen.findViewById(R.id.cycle_layout));
        WeekSelectPopup popup = (WeekSelectPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.contentView.findViewById(R.id.confirmButton).performClick();
        // Confirming with no day chosen is refused with a toast, and the popup stays open.
        assertEquals(app.getString(R.string.at_least_select_one), ShadowToast.getTextOfLatestToast());
        // Rows 1 and 3 are ticked; they are saved below as powerWeek "1,3".
        popup.recyclerView.getChildAt(1).performClick();
        popup.recyclerView.getChildAt(3).performClick();
        popup.contentView.findViewById(R.id.confirmButton).performClick();
        until(screen.saveButton::isEnabled);

        screen.saveButton.performClick();
        // 07:30 to 07:35 is too close and is refused. Moving the end to 18:00 lets the save go
        // through.
        assertEquals(app.getString(R.string.tip_power_time_error), ShadowToast.getTextOfLatestToast());
        pickTime(R.id.end_time_layout, screen, 18, 0);
        screen.saveButton.performClick();
        until(screen::isFinishing);
        assertEquals("07:30", device("SN1001").get("powerOn").getAsString());
        assertEquals("18:00", device("SN1001").get("powerOff").getAsString());
        assertEquals("1,3", device("SN1001").get("powerWeek").getAsString());
    }

    @Test
    public void unlockPasswordOfSixCharactersIsSaved() throws Exception {
        SetUnlockPwdActivity screen = Robolectric.buildActivity(SetUnlockPwdActivity.class,
                fromControl(R.id.set_unlock_pwd)).setup().get();
        // Five characters keep submit disabled, and the six set next enable it.
        screen.passwordInput.setText("pw_12");
        assertFalse(screen.submitButton.isEnabled());
        screen.passwordInput.setText("pw_123");
        List<String> urls = new CopyOnWriteArrayList<>();
        // The interceptor is added to a copy of OkGo's client. It is installed before submit so it
        // sees the save request.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().okHttpClient.newBuilder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build());
        screen.submitButton.performClick();
        until(screen::isFinishing);
        assertEquals("pw_123", device("SN1001").get("lockPassword").getAsString());
        // the password goes in the body, never in a URL that logs keep
        assertTrue(urls.toString(), urls.stream().anyMatch(u -> u.contains("controlLock")) && urls.stream().noneMatch(u -> u.contains("pw_123")));
    }
}

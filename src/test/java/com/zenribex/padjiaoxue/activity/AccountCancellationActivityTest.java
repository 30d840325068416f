/*
 * Deletes an account end to end. A fresh teacher opens account info and goes through the log-off
 * screen to the cancellation screen, then requests an SMS code and types the one the test server
 * recorded for the phone. The logout button is disabled until a code is typed. After the tap the
 * screen finishes, a success toast shows, the server no longer holds the user's record, and login
 * is started.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AccountCancellationActivityTest {

    @Test
    public void smsCodeDeletesTheAccountOnTheServer() throws Exception {
        // The uuid is kept to look up the server record after deletion; the phone is the signed-in
        // username that the screen must show.
        String id = AccountUser.newTeacher().get("uuid").getAsString(), phone = UserBean.getInstance().getUsername();
        Activity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        TeacherSession.tap(account.findViewById(R.id.account_log_off_layout));
        // Each screen is built from the intent its predecessor started, so the chain follows the
        // app's own navigation.
        Activity logOff = Robolectric.buildActivity(AccountLogOffActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        logOff.findViewById(R.id.account_log_off_btn).performClick();
        AccountCancellationActivity activity = Robolectric.buildActivity(AccountCancellationActivity.class,
                shadowOf(logOff).getNextStartedActivity()).setup().get();
        assertEquals(phone, activity.usernameView.getText().toString());
        assertFalse(activity.logoutButton.isEnabled());

        activity.sendCaptchaButton.performClick();
        TeacherSession.until(() -> activity.getString(R.string.send_captcha_success).equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the server's codes map under the phone, as an SMS would carry it;
        // typing it enables the button.
        activity.captchaInput.setText(TestServer.server.codes.get(phone));
        assertTrue(activity.logoutButton.isEnabled());
        activity.logoutButton.performClick();
        TeacherSession.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        // A null record means the server deleted the user.
        assertNull(AccountUser.record(id));
        // Login is started on the application, not on the finished screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

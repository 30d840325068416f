/*
 * Checks email binding from AccountInfoActivity on a fresh teacher. A malformed address is
 * refused, and a valid one is sent a code, which the test reads from the server's codes map and
 * enters. The bound email must then reach the server record and the account screen. Unbinding
 * after a confirmation dialog must clear it on the server and in UserBean.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigEmailActivityTest {

    /**
     * The mailbox row starts ConfigEmailActivity, built here from the recorded intent.
     */
    private ConfigEmailActivity open(AccountInfoActivity account) {
        account.findViewById(R.id.account_mailbox_layout).performClick();
        return Robolectric.buildActivity(ConfigEmailActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
    }

    @Test
    public void emailIsBoundWithTheMailedCodeThenUnbound() throws Exception {
        // A fresh teacher keeps the binding off the seed users shared by other tests.
        String id = AccountUser.newTeacher().get("uuid").getAsString(), email = "li.hua@school.edu";
        ActivityController<AccountInfoActivity> controller = Robolectric.buildActivity(AccountInfoActivity.class).setup();
        ConfigEmailActivity activity = open(controller.get());
        assertEquals(View.GONE, activity.unbindView.getVisibility());
        // An address without a full domain is refused with nameerror before any request.
        activity.emailInput.setText("li.hua@school");
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.nameerror), ShadowToast.getTextOfLatestToast());
        activity.emailInput.setText(email);
        activity.submitButton.performClick();
        // The code toast shows once the server has stored a code, keyed by the address.
        TeacherSession.until(() -> activity.getString(R.string.captcha_sent).equals(ShadowToast.getTextOfLatestToast()));
        activity.verCodeInput.setText(TestServer.server.codes.get(email));
        activity.bottomActionView.performClick();
        TeacherSession.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        assertEquals(email, AccountUser.record(id).get("email").getAsString());

        // Pausing and resuming the account screen makes it show the newly bound email.
        controller.pause().resume();
        assertEquals(email, controller.get().emailView.getText().toString());
        ConfigEmailActivity again = open(controller.get());
        assertEquals(View.VISIBLE, again.unbindView.getVisibility());
        again.unbindView.performClick();
        // Unbinding needs the yes button of a confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TeacherSession.until(again::isFinishing);
        assertEquals(again.getString(R.string.unbind_success), ShadowToast.getTextOfLatestToast());
        // After unbinding, both the server record and UserBean hold an empty email.
        assertEquals("", AccountUser.record(id).get("email").getAsString());
        assertEquals("", UserBean.getInstance().getEmail());
    }
}

/*
 * Walks the phone-change flow for a new teacher. The password check reveals the code group; a
 * number equal to the current one is refused with a toast. A new number needs a dialog confirm,
 * which sends a code that TestServer records. Entering that code updates the server record and
 * both local copies of the number.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {

    @Test
    public void passwordThenNewPhoneThenCodeChangesThePhone() throws Exception {
        String id = AccountUser.newTeacher().get("uuid").getAsString();
        // The new number swaps the first three digits for "139", e.g. "13800001111" becomes
        // "13900001111"; the rest stays.
        String current = UserBean.getInstance().getUsername(), phone = "139" + current.substring(3);
        ModifyPhoneActivity activity = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        activity.passwordInput.setText("123456");
        activity.checkPasswordButton.performClick();
        // The code group only appears after the server accepts the password "123456".
        TeacherSession.until(() -> activity.codeGroup.getVisibility() == View.VISIBLE);

        activity.phoneInput.setText(current);
        activity.confirmPhoneButton.performClick();
        // The same number is refused with a toast before any dialog appears.
        assertEquals(activity.getString(R.string.modify_phone_same), ShadowToast.getTextOfLatestToast());
        activity.phoneInput.setText(phone);
        activity.confirmPhoneButton.performClick();
        // Confirming the dialog asks the server to send a code; the confirm_code_suc toast marks
        // that step done.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TeacherSession.until(() -> activity.getString(R.string.confirm_code_suc).equals(ShadowToast.getTextOfLatestToast()));

        // The code is read from what TestServer stored for this number.
        activity.verCodeInput.setText(TestServer.server.codes.get(phone));
        activity.sendCodeButton.performClick();
        TeacherSession.until(() -> phone.equals(UserBean.getInstance().getUsername()));
        assertEquals(activity.getString(R.string.modify_phone_success), ShadowToast.getTextOfLatestToast());
        // The server record keeps the number under "mobile".
        assertEquals(phone, AccountUser.record(id).get("mobile").getAsString());
        // the profile sends the detail's number as "mobile"
        assertEquals(phone, UserBean.getInstance().getDetailBean().getUsername());
    }
}

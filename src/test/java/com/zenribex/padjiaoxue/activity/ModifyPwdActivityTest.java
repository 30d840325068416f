/*
 * Changes a new teacher's password. A five-character new password is refused for its format and a
 * confirm that differs is refused as inconsistent, each with its own toast. The matching pair must
 * finish the screen and then work for a real sign-in.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    @Test
    public void checkedNewPasswordIsSavedAndSignsIn() throws Exception {
        AccountUser.newTeacher();
        String phone = UserBean.getInstance().getUsername();
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        activity.oldPwdInput.setText("123456");
        // "abc12" fails the format check, so verify_format_pass is shown and nothing is sent.
        activity.newPwdInput.setText("abc12");
        activity.confirmPwdInput.setText("abc12");
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.verify_format_pass), ShadowToast.getTextOfLatestToast());
        // A valid password whose confirm differs in its last character gives pwd_inconsistent.
        activity.newPwdInput.setText("abc_1234");
        activity.confirmPwdInput.setText("abc_1235");
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.pwd_inconsistent), ShadowToast.getTextOfLatestToast());

        activity.confirmPwdInput.setText("abc_1234");
        activity.submitButton.performClick();
        TeacherSession.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.modify_pwd_ok), ShadowToast.getTextOfLatestToast());
        // Signing in with the new password must return a token, which shows the server stored it.
        assertNotNull(AccountUser.signIn(phone, "abc_1234").getToken());
    }
}

/*
 * Drives the register tab of the login screen end to end against the test server. A seven-digit
 * phone keeps the send-code button disabled, while the full number gets a code. Mismatched
 * passwords are refused with a toast. A matching pair, with the agreement ticked, then creates the
 * user on the server. Afterwards the test checks that the phone field is cleared, that the pager
 * is back on its first page and that a usage record of one type reaches the server.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.activity.TeacherSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    /**
     * Resolves a string resource through the Robolectric application, so assertions compare
     * against the same text the fragment shows in its toasts.
     */
    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void registerTabSendsACodeAndRegistersThePhone() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Points requests at the test server before any click sends one; reading the sent code
        // from TestServer.server.codes depends on this.
        TestServer.usePrivateServer();
        ((ViewGroup) a.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        View page = a.privacyFragment.view;
        String phone = "13700000077";
        EditText phoneInput = page.findViewById(R.id.id_register_phone);
        // Seven digits, shorter than the eleven-digit number below, so the send button must stay
        // disabled until the full number is entered.
        phoneInput.setText("1370000");
        View send = page.findViewById(R.id.id_send_captcha);
        assertFalse(send.isEnabled());
        phoneInput.setText(phone);
        send.performClick();
        // Sending completes asynchronously, so the test polls until the sent toast appears instead
        // of asserting right after the click.
        TeacherSession.until(() -> text(R.string.captcha_sent_msg).equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) page.findViewById(R.id.id_register_captcha)).setText(TestServer.server.codes.get(phone));
        ((EditText) page.findViewById(R.id.id_register_password)).setText("pass_01");
        ((EditText) page.findViewById(R.id.id_register_confirm_password)).setText("pass_02");
        // With "pass_02" differing from "pass_01", the click is refused and the toast is checked
        // at once, with no wait.
        page.findViewById(R.id.id_register_button).performClick();
        assertEquals(text(R.string.text_password_not_matched), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.id_register_confirm_password)).setText("pass_01");
        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        // Only now, with matching passwords and the agreement box ticked, is registration expected
        // to reach the server.
        page.findViewById(R.id.id_register_button).performClick();
        TeacherSession.until(() -> text(R.string.logout_success).equals(ShadowToast.getTextOfLatestToast()));

        // The new account is looked up by username in the server's users collection, which proves
        // the phone reached it.
        assertTrue(TestServer.server.coll("users").stream().anyMatch(u -> phone.equals(u.get("username").getAsString())));
        assertEquals("", phoneInput.getText().toString());
        assertEquals(0, a.viewPager.currentItem);
        // The usage record may arrive after everything else, so waitFor polls for it instead of
        // asserting once.
        TestServer.waitFor(() -> TestServer.server.coll("appUse").stream()
                .anyMatch(r -> r.get("type").getAsInt() == 200200002));
    }
}

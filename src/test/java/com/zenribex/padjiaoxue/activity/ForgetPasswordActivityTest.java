/*
 * Drives the forgot-password flow from start to finish. It seeds its own user on the TestServer
 * and reaches ForgetPasswordActivity through the login screen's forget link. It then requests an
 * SMS code, enters it and sets a new password, checking that mismatched entries are refused and
 * matching ones finish the screen. Last, it signs in with the new password and expects
 * MainActivity to start. Each screen is built from the Intent the step before it started, so the
 * steps only work in this order.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.fragment.LoginFragmentTest;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    /**
     * Application whose shadow holds the queued started Intents; also used to resolve the expected
     * toast strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Casts the found view to EditText, so the id must belong to an EditText or the cast throws.
     */
    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void codeThenNewPasswordResetsItAndTheNewPasswordSignsIn() throws Exception {
        // Selects the private server before its collections are read or changed below.
        TestServer.usePrivateServer();
        // a copy of the seed teacher under its own phone, so the seed's password stays
        JsonObject user = TestServer.server.coll("users").get(0).deepCopy();
        // Distinct uuid and username keep the copy apart from the seed, and the username is the
        // phone whose SMS code is read back later.
        user.addProperty("uuid", "t-forgot");
        user.addProperty("username", "13700000088");
        TestServer.server.coll("users").add(user);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget).performClick();
        // Takes the Intent queued by the click, so ForgetPasswordActivity is built with whatever
        // extras the login screen put on it.
        Intent forget = shadowOf(app).getNextStartedActivity();
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup().get();
        // The new-password field starts hidden and must only appear after the code step succeeds.
        assertEquals(View.GONE, a.findViewById(R.id.code).getVisibility());
        type(a, R.id.username, "13700000088");
        a.findViewById(R.id.btn_get_code).performClick();
        TeacherSession.until(() -> app.getString(R.string.sms_send_success).equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the server's codes map under the same phone number it was
        // requested for.
        type(a, R.id.phone_code, TestServer.server.codes.get("13700000088"));
        a.findViewById(R.id.btn_next).performClick();
        TeacherSession.until(() -> a.findViewById(R.id.code).isShown() && !a.findViewById(R.id.username).isShown());

        // The two entries differ only in the last character, and the mismatch toast is asserted
        // with no wait, so that check must run synchronously on click.
        type(a, R.id.code, "newpw_1");
        type(a, R.id.pwd_repeat, "newpw_2");
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals(app.getString(R.string.password_not_equals), ShadowToast.getTextOfLatestToast());
        type(a, R.id.pwd_repeat, "newpw_1");
        a.findViewById(R.id.btn_reset).performClick();
        TeacherSession.until(a::isFinishing);
        assertEquals(app.getString(R.string.password_change_success), ShadowToast.getTextOfLatestToast());

        // Finishing after the reset queues a LoginActivity start; building from that Intent tests
        // the screen the user lands on.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        type(again, R.id.inputusername, "13700000088");
        type(again, R.id.inputpassword, "newpw_1");
        ((CheckBox) again.findViewById(R.id.checkbox)).setChecked(true);
        again.findViewById(R.id.tv_confirm_login).performClick();
        // Peeks first so the Intent stays queued for the getNextStartedActivity call in the
        // assertion.
        TeacherSession.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

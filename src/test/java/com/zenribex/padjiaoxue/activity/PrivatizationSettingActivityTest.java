/*
 * Walks the private-deployment setup from the login screen's settings row through to a fresh login
 * screen. Choosing the private option keeps confirm disabled until an address is typed. Confirming
 * with the test server's address closes the screen and writes the isPrivatiza flag and the address
 * into the sp_platform preferences. A new login screen then builds its gateway URL from that saved
 * address.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.HttpApi;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PrivatizationSettingActivityTest {

    @Test
    public void privateAddressIsTestedSavedAndSurvivesTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.settings_layout).performClick();
        // The settings screen is built from the intent the login screen actually started, so any
        // extras the login passes along are kept.
        Intent settings = shadowOf(app).getNextStartedActivity();
        PrivatizationSettingActivity a = Robolectric.buildActivity(PrivatizationSettingActivity.class, settings).setup().get();
        a.findViewById(R.id.radio_private).performClick();
        // With the private option picked and the address still empty, confirm is disabled.
        assertFalse(a.findViewById(R.id.text_confirm).isEnabled());
        ((EditText) a.findViewById(R.id.edit_address)).setText(TestServer.address());
        TeacherSession.tap(a.findViewById(R.id.text_confirm));
        // The screen finishes only once the address has been accepted, so the preference checks
        // below run after it is saved.
        TestServer.waitFor(a::isFinishing);
        assertTrue(app.getSharedPreferences("sp_platform", 0).getBoolean("isPrivatiza", false));
        assertEquals(TestServer.address(), app.getSharedPreferences("sp_platform", 0).getString("address", null));

        // The login screen keeps the address and hides registration.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The request URL is the saved address with /gateway appended, e.g. an address A gives
        // A/gateway.
        assertEquals(TestServer.address() + "/gateway", HttpApi.requestUrl);
        // Second view inside the tab strip's first child; it stays in the layout but is INVISIBLE,
        // not GONE.
        assertEquals(View.INVISIBLE, ((ViewGroup) next.tabLayout.getChildAt(0)).getChildAt(1).getVisibility());
    }
}

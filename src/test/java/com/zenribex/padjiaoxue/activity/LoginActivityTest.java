/*
 * Checks two things the login screen does on its own. Started with from_welcome set, it posts an
 * app-use report, which is read back from the private TestServer. Its register tab opens the
 * privacy page, and the back key must be pressed twice before the screen finishes.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void launchFromWelcomeReportsTheAppUse() throws Exception {
        TestServer.usePrivateServer();
        // Only reports added after this count belong to this launch; the new one is read at index
        // before.
        int before = TestServer.server.coll("appUse").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from_welcome", true);
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        TestServer.waitFor(() -> TestServer.server.coll("appUse").size() > before);
        // Type 200200004 and platform id "301" are the values this launch must send.
        assertEquals(200200004, TestServer.server.coll("appUse").get(before).get("type").getAsInt());
        assertEquals("301", TestServer.server.coll("appUse").get(before).get("pfId").getAsString());
    }

    @Test
    public void registerTabShowsItsPageAndBackTwiceLeaves() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The TabLayout's first child holds the tab views; index 1 is the register tab.
        View registerTab = ((ViewGroup) a.tabLayout.getChildAt(0)).getChildAt(1);
        assertEquals(View.VISIBLE, registerTab.getVisibility());
        registerTab.performClick();
        assertTrue(a.privacyFragment.view.isShown());

        // The same down event is sent twice: the first only shows the exit hint, the second
        // finishes the screen.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.dispatchKeyEvent(back);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exit_app_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(back);
        assertTrue(a.isFinishing());
    }
}

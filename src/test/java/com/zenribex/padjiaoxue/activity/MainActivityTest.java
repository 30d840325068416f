/*
 * Drives MainActivity after a simulated earlier sign-in. signIn() saves a teacher UserBean with a
 * server token, runs WelcomeActivity and returns the Intent it starts, and each test builds
 * MainActivity from that Intent. The tests cover the tab-to-page mapping, a single app-use report
 * once exitFlag is set, a profile reload on resume that picks up a server-side rename, and leaving
 * on a second back press.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.ui.fragment.CurriculumFragment;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.MainTabFragment;
import app.ui.fragment.NoticeFragment;
import app.ui.fragment.WorkListFragment;
import app.util.FileUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.bean.UserDetailBean;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A teacher signed in earlier (saved user, server token): the app's start leads to MainActivity. */
    public static Intent signIn() throws Exception {
        TestServer.usePrivateServer();
        Application app = RuntimeEnvironment.getApplication();
        // The server accepts tok-1 as user t-0001, so requests made with the saved token are tied
        // to that teacher.
        TestServer.server.tokens.put("tok-1", "t-0001");
        UserBean user = new UserBean();
        user.setUuid("t-0001");
        user.setToken("tok-1");
        user.setRole(3);
        user.setName("Li Hua");
        user.setPassword("MTIzNDU2\n");
        // The detail is the first seeded server user, which keeps the local profile in line with
        // the server record.
        user.setDetailBean(new Gson().fromJson(TestServer.server.data.get("users").get(0), UserDetailBean.class));
        // Saved under the "userBean" key with FileUtils, so WelcomeActivity starts from a saved
        // user rather than a fresh login.
        FileUtils.saveObject(app, user, "userBean");
        UserBean.getInstance().setTourClass(false); // as in a new process
        // Writes the UserInfo preference synchronously with commit() so it is already set when the
        // welcome screen starts.
        app.getSharedPreferences("UserInfo", 0).edit().putBoolean("isShowAgree", false).commit();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Moves the main looper clock on by two seconds so delayed work in WelcomeActivity runs
        // and starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(app).getNextStartedActivity();
    }


    @Test
    public void tabsShowThePagesOfTheRole() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_work).getVisibility());
        // The two arrays are paired by index: clicking tabs[i] must select pager item i holding
        // pages[i]. For example, rb_pressory selects item 3, a CurriculumFragment, and
        // rb_curriculum selects item 4, a HomeFragment.
        Class<?>[] pages = {NoticeFragment.class, MainTabFragment.class, WorkListFragment.class, CurriculumFragment.class, HomeFragment.class};
        int[] tabs = {R.id.rb_notice, R.id.rb_home, R.id.rb_work, R.id.rb_pressory, R.id.rb_curriculum};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, main.viewPager.currentItem);
            assertTrue(pages[i].isInstance(main.fragments.get(i)) && main.fragments.get(i).resumed);
        }
    }

    @Test
    public void startIsReportedOnceTheServerTakesIt() throws Exception {
        Intent intent = signIn();
        int before = TestServer.server.coll("appUse").size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Once exitFlag is set, twenty seconds of idle time let any later sends land, so the count
        // check shows exactly one report.
        TestServer.waitFor(() -> main.exitFlag);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        List<JsonObject> uses = TestServer.server.coll("appUse");
        assertEquals(before + 1, uses.size());
        assertEquals(200200004, uses.get(before).get("type").getAsInt());
        assertEquals("t-0001", uses.get(before).get("userId").getAsString());
    }

    @Test
    public void resumingReloadsTheOwnProfile() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, signIn()).setup();
        // Renames the user on the server after setup, so only the pause/resume reload can bring
        // the new name into UserBean.
        TestServer.server.coll("users").get(0).addProperty("name", "Li Hua Renamed");
        controller.pause().resume();
        TestServer.waitFor(() -> "Li Hua Renamed".equals(UserBean.getInstance().getDetailBean().getName()));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Calls onKeyDown directly; the first call shows press_again_exit and leaves the activity
        // open, the second finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}

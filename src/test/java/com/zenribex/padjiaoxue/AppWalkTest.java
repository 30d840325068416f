/*
 * Walks the app from its launcher. The welcome dialog's agree button leads to login, and login
 * with fixed credentials leads to the main screen, where four tabs are clicked and checked for
 * their titles. The Mine tab's twelve entries are then tapped in turn, and each started intent is
 * built into its activity. The first nine are checked for a shown title and the last three, web
 * pages, for the URL their web view loaded. next() links the steps by waiting for a started
 * activity and consuming it.
 */
package com.zenribex.padjiaoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.fragment.HomeFragment;

import com.zenribex.padjiaoxue.activity.LoginActivity;
import com.zenribex.padjiaoxue.activity.MainActivity;
import com.zenribex.padjiaoxue.activity.WelcomeActivity;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.TestServer;

/** The whole app from its launcher: sign in, then every tab and every entry of the Mine tab shows its title (web entries their page). */
@RunWith(RobolectricTestRunner.class)
public class AppWalkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls until the application has a started intent queued, then removes and returns it; each
     * call consumes one intent, so calls must match starts in order.
     */
    private Intent next() throws Exception {
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherSignInThenEveryTabAndMineEntryShowsItsTitle() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
        // Idling the main looper for 2 seconds runs the work posted within that span, so the
        // welcome screen's next start gets queued.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent toLogin = next();
        TestServer.usePrivateServer();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.inputusername)).setText("13800000001");
        ((EditText) login.findViewById(R.id.inputpassword)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.tv_confirm_login).performClick();
        // Sign-in succeeded if the next started intent is MainActivity.
        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // tabs and tabTitles are parallel, and index i also selects main.fragments.get(i), so tab
        // order must match fragment order.
        int[] tabs = {R.id.rb_notice, R.id.rb_home, R.id.rb_work, R.id.rb_pressory};
        int[] tabTitles = {R.string.title_notice, R.string.research_homepage, R.string.jxrw, R.string.courses};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // One simulated second of main-looper time before searching for the title.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(app.getString(tabTitles[i]), shows(main.fragments.get(i).view, app.getString(tabTitles[i])));
        }
        // rb_curriculum shows fragment 4, the HomeFragment whose view holds the Mine entries.
        main.findViewById(R.id.rb_curriculum).performClick();
        HomeFragment home = (HomeFragment) main.fragments.get(4);
        // Drops intents started so far, so next() returns only the tapped entry's start.
        shadowOf(app).clearNextStartedActivities();
        // titles has nine items for twelve entries: indexes 0 to 8 are checked by title, and 9 to
        // 11 are checked as web pages by URL.
        int[] entries = {R.id.ask_vacation, R.id.person_name, R.id.tv_my_class, R.id.local_file, R.id.change_pwd,
                R.id.activities_involved, R.id.about_us, R.id.collect_edu_tips, R.id.tv_download_record,
                R.id.jz_sj, R.id.tv_config_change, R.id.patrol_support};
        int[] titles = {R.string.ask_leave, R.string.personal_info, R.string.my_class, R.string.file_transfer,
                R.string.title_hex_account_setting, R.string.activities_title, R.string.title_hex_about_us,
                R.string.collection, R.string.download};
        for (int i = 0; i < entries.length; i++) {
            home.view.findViewById(entries[i]).performClick();
            Intent intent = next();
            // The class comes from the intent's component, so whatever the entry starts is built
            // with that same intent.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (i < titles.length) {
                assertTrue(screen.getSimpleName(), shows(opened.getWindow().getDecorView(), app.getString(titles[i])));
            } else {
                // For the web entries, the URL the web view last loaded must equal the web_url_key
                // extra.
                assertEquals(intent.getStringExtra("web_url_key"), shadowOf(((PublicWebActivity) opened).webView).getLastLoadedUrl());
            }
            // Each opened screen is finished before the next entry is tapped.
            opened.finish();
        }
    }

    /** Whether a shown text view under root reads text. */
    private static boolean shows(View root, String text) {
        // Depth-first search that succeeds on the first TextView whose whole text equals text
        // exactly; isShown also checks ancestors, so views under a hidden parent never match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

package com.zenribex.padjiaoxue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import app.ui.fragment.HomeFragment;

import com.zenribex.padjiaoxue.activity.LoginActivity;
import com.zenribex.padjiaoxue.activity.MainActivity;
import com.zenribex.padjiaoxue.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.TestServer;

/** The whole app from its launcher: sign in, every tab, every entry of the Mine tab, without a crash. */
@RunWith(RobolectricTestRunner.class)
public class AppWalkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent next() throws Exception {
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherSignInEveryTabAndEveryMineEntry() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent toLogin = next();
        TestServer.usePrivateServer();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.inputusername)).setText("13800000001");
        ((EditText) login.findViewById(R.id.inputpassword)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.tv_confirm_login).performClick();
        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        for (int tab : new int[] {R.id.rb_notice, R.id.rb_home, R.id.rb_work, R.id.rb_pressory, R.id.rb_curriculum}) {
            main.findViewById(tab).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        HomeFragment home = (HomeFragment) main.fragments.get(4);
        shadowOf(app).clearNextStartedActivities();
        int[] entries = {R.id.ask_vacation, R.id.person_name, R.id.tv_my_class, R.id.local_file, R.id.change_pwd,
                R.id.activities_involved, R.id.about_us, R.id.collect_edu_tips, R.id.tv_download_record,
                R.id.jz_sj, R.id.tv_config_change, R.id.patrol_support};
        for (int entry : entries) {
            home.view.findViewById(entry).performClick();
            Intent intent = next();
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            opened.finish();
        }
    }
}

/*
 * Tests the "mine" page, a HomeFragment that is reached through the rb_curriculum radio button and
 * read from index 4 of main.fragments. One test adds a pending leave request before the page
 * opens, then checks the user's name, the badge count and the tour entry. The other clicks each
 * entry and checks which activity it starts, or which route PublicWebActivity is given.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.activity.TeacherSession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.config.HttpApi;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.*;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private HomeFragment openMine() throws Exception {
        // This signs in through the intent that MainActivityTest.signIn returns, rather than
        // through SignIn.teacher.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivityTest.signIn()).setup().get();
        main.findViewById(R.id.rb_curriculum).performClick();
        return (HomeFragment) main.fragments.get(4);
    }

    @Test
    public void showsNameAndTheBadgesFromTheServer() throws Exception {
        JsonObject leave = new JsonObject();
        leave.addProperty("leaveId", "l-9");
        leave.addProperty("status", 1);
        leave.addProperty("processExecutor", "t-0001");
        // It is called before TestServer.server is touched, just as notice in NoticeFragmentTest
        // does.
        TestServer.address();
        TestServer.server.coll("audits").add(leave);
        // The expected badge counts every audit with status 1 after the new one is added, so it
        // does not depend on the seed. For example, two seeded waiting audits plus this one must
        // show "3".
        long waiting = TestServer.server.coll("audits").stream().filter(a -> a.get("status").getAsInt() == 1).count();
        HomeFragment home = openMine();
        assertEquals("Li Hua", home.tvName.getText().toString());
        // Until the server replies, the tour entry stays hidden. It and the badge appear once the
        // data arrives, so both are polled together.
        assertEquals(View.GONE, home.tvTour.getVisibility());
        TeacherSession.until(() -> home.tvUnreadNum.getText().length() > 0 && home.tvTour.getVisibility() == View.VISIBLE);
        assertEquals("" + waiting, home.tvUnreadNum.getText().toString());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        HomeFragment home = openMine();
        Application app = RuntimeEnvironment.getApplication();
        int[] ids = {R.id.ask_vacation, R.id.person_name, R.id.mine_imv_head_portrait, R.id.tv_my_class, R.id.local_file, R.id.change_pwd,
                R.id.activities_involved, R.id.about_us, R.id.collect_edu_tips, R.id.tv_download_record};
        Class<?>[] screens = {AskVacationActivity.class, PersonalActivity.class, PersonalActivity.class, MyClassActivity.class, FileTransferActivity.class,
                AccountInfoActivity.class, ActivitiesInvolvedActivity.class, AboutUsActivity.class, MyCollectionActivity.class, MyDownloadActivity.class};
        // Earlier starts are cleared so that each getNextStartedActivity below returns the start
        // caused by the click just before it.
        shadowOf(app).clearNextStartedActivities();
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i]. The name and
        // the head portrait both open PersonalActivity.
        for (int i = 0; i < ids.length; i++) {
            home.view.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        int[] webIds = {R.id.jz_sj, R.id.tv_config_change, R.id.patrol_support};
        // Each route is appended to HttpApi.wxteacherUrl. The schedule route ends with the school
        // id followed by a slash.
        String[] pages = {"/#/teacher/schedule/school-1/", "/#/control/devicetype", "/#/tour/types"};
        for (int i = 0; i < webIds.length; i++) {
            home.view.findViewById(webIds[i]).performClick();
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals(PublicWebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(HttpApi.wxteacherUrl + pages[i], web.getStringExtra("web_url_key"));
        }
    }
}

/*
 * Robolectric tests of the courses tab inside MainActivity. Each test signs in a teacher, opens
 * the tab and then polls with TeacherSession.until, because the lists fill from TestServer only
 * after the tab is shown. The first test checks which sections are shown and the intent the second
 * section's "more" button starts. It then empties the server's course collection and pulls to
 * refresh, expecting the empty state. The second test taps a course and checks the player page it
 * starts and the visit count, both on the server and in the row.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.activity.TeacherSession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.CourseDetailsActivity;
import com.zenribex.padjiaoxue.activity.MainActivity;
import com.zenribex.padjiaoxue.activity.StudyCourseActivity;

import app.config.HttpApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class CurriculumFragmentTest {

    /**
     * The sign-in has to come before the activity is built so that MainActivity starts with a
     * session. The click shows the tab, and the fragment is then found by its type, not by its
     * position in main.fragments.
     */
    private View coursesTab() throws Exception {
        SignIn.teacher();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_pressory).performClick();
        return main.fragments.stream().filter(f -> f instanceof CurriculumFragment).findFirst().get().view;
    }

    @Test
    public void coursesTabShowsSectionsHidesEmptyOneAndMoreOpensPicker() throws Exception {
        View page = coursesTab();
        RecyclerView list1 = page.findViewById(R.id.section1_list);
        // All three conditions are polled together, because they only hold once the reply has been
        // bound: the empty third section is hidden and each of the first two lists holds exactly
        // one row.
        TeacherSession.until(() -> page.findViewById(R.id.section3_layout).getVisibility() == View.GONE
                && list1.getChildCount() == 1 && ((RecyclerView) page.findViewById(R.id.section2_list)).getChildCount() == 1);
        assertEquals("Linear equations", ((TextView) list1.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.section1_layout).getVisibility());

        page.findViewById(R.id.section2_more_btn).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StudyCourseActivity.class.getName(), more.getComponent().getClassName());
        // The extra carries the section's type id as a string, here "2" for the second section.
        assertEquals("2", more.getStringExtra("type_id_key"));

        // The course list is copied before it is cleared so it can be put back afterwards.
        // Otherwise the shared server data would stay empty for the test that follows.
        java.util.List<com.google.gson.JsonObject> courses = new java.util.ArrayList<>(TestServer.server.data.get("courses"));
        TestServer.server.data.get("courses").clear();
        // A positive distance drags the refresh layout down, which triggers a reload. pullUp in
        // NoticeFragmentTest uses a negative distance to load more instead.
        TeacherSession.pull(page.findViewById(R.id.curriculum_refresh), 200);
        TeacherSession.until(() -> page.findViewById(R.id.section1_layout).getVisibility() == View.GONE);
        TestServer.server.data.get("courses").addAll(courses);
        // This is checked after the data is restored, which is sound because the screen does not
        // reload again on its own.
        assertEquals(View.VISIBLE, page.findViewById(R.id.section_tips).getVisibility());
    }

    @Test
    public void openingACourseCountsAVisitAndStartsThePlayerPage() throws Exception {
        View page = coursesTab();
        RecyclerView list1 = page.findViewById(R.id.section1_list);
        TeacherSession.until(() -> list1.getChildCount() == 1);
        // The count is read before the tap so the check is relative to it and does not depend on
        // the seeded value.
        int visits = TestServer.server.data.get("courses").get(0).get("visitorNumber").getAsInt();
        TeacherSession.tap(list1.getChildAt(0));
        TeacherSession.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Lesson 1", player.getStringArrayListExtra("titlelist").get(0));
        // The route is the web base address plus a course-detail path that ends in the course id
        // "co-1".
        assertEquals(HttpApi.wxteacherUrl + "/#/teacher/coursedetail/co-1", player.getStringExtra("web_url_key"));
        assertEquals(visits + 1, TestServer.server.data.get("courses").get(0).get("visitorNumber").getAsInt());
        // The row's label updates separately from the server record, so it is polled. For example,
        // a seeded count of 5 must end up showing "6".
        TeacherSession.until(() -> String.valueOf(visits + 1).equals(((TextView) list1.getChildAt(0).findViewById(R.id.paly_num_view)).getText().toString()));
    }
}

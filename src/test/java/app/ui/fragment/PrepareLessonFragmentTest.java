/*
 * Signs in a teacher, opens the prepare-plan category of the home tab and waits for TestServer's
 * single prepare to appear. It then checks the row's theme and grade-subject text, and checks that
 * clicking the row opens PrepareDetailActivity with the prepare id.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.activity.TeacherSession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.MainActivity;
import com.zenribex.padjiaoxue.activity.PrepareDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrepareLessonFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsThePreparesAndOpensOne() throws Exception {
        SignIn.teacher();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabFragment tab = (MainTabFragment) main.fragments.stream().filter(f -> f instanceof MainTabFragment).findFirst().get();
        tab.view.findViewById(R.id.category_prepare_plan).performClick();
        // The prepare page is the third fragment of the tab's pager.
        PrepareLessonFragment prepares = (PrepareLessonFragment) tab.fragments.get(2);
        ViewGroup list = prepares.view.findViewById(R.id.prepares_lesson_list_view);
        // The list fills asynchronously after the category switch, so the test waits for exactly
        // one row.
        TeacherSession.until(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Fractions unit", ((TextView) row.findViewById(R.id.prepare_theme_view)).getText().toString());
        // The grade and the subject are joined with exactly two spaces.
        assertEquals("Junior  Maths", ((TextView) row.findViewById(R.id.prepare_grade_subject_view)).getText().toString());

        // The click goes to root_view, the clickable root of the row.
        row.findViewById(R.id.root_view).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(PrepareDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p-1", detail.getStringExtra("prepare_id_key"));
    }
}

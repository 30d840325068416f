/*
 * Opens the involved-activities screen as a signed-in teacher, selects its third tab and waits for
 * one theme card from the server. Clicking the card must start lesson detail for theme "th-2",
 * with the fragment's own themeType passed as the page type.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.activity.TeacherSession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenribex.padjiaoxue.activity.ActivitiesInvolvedActivity;
import com.zenribex.padjiaoxue.activity.LessonDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeCourseFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aThemeCardOpensItsLessons() throws Exception {
        SignIn.teacher();
        ActivitiesInvolvedActivity activity = Robolectric.buildActivity(ActivitiesInvolvedActivity.class).setup().get();
        activity.tabLayout.getTabAt(2).view.performClick();
        // The test expects tab index 2 and fragment index 2 to be the same page.
        ThemeCourseFragment recorded = (ThemeCourseFragment) activity.fragments.get(2);
        TeacherSession.until(() -> recorded.themeList.getChildCount() == 1);
        recorded.themeList.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("th-2", detail.getStringExtra("theme_id_key"));
        // Compared with the fragment's field rather than a constant, so the check follows whatever
        // type the tab was built with.
        assertEquals(recorded.themeType, detail.getIntExtra("page_type_key", 0));
    }
}

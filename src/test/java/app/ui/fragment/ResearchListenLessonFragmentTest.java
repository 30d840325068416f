/*
 * Opens the listen-lesson page from the main tab's category tile as a signed-in teacher. It waits
 * until each of the page's two lists holds one card from the server and checks their titles.
 * Clicking the hall list's first card must start lesson detail for theme "th-2". Clicking the hall
 * list's empty view must start the listening hall with page type 2.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.activity.TeacherSession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LessonDetailActivity;
import com.zenribex.padjiaoxue.activity.ListenLessonActivity;
import com.zenribex.padjiaoxue.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResearchListenLessonFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsBothGridsAndOpensALessonOrTheHall() throws Exception {
        SignIn.teacher();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main activity holds several fragments, so the main tab is found by its type rather
        // than by position.
        MainTabFragment tab = (MainTabFragment) main.fragments.stream().filter(f -> f instanceof MainTabFragment).findFirst().get();
        tab.view.findViewById(R.id.category_listen_lesson_record).performClick();
        // Index 3 of the tab's fragments is the page the category tile switches to.
        ResearchListenLessonFragment lessons = (ResearchListenLessonFragment) tab.fragments.get(3);
        // Both lists fill asynchronously, so the test waits until each shows exactly one child.
        TeacherSession.until(() -> lessons.hallRecycler.getChildCount() == 1 && lessons.reviewRecycler.getChildCount() == 1);
        View card = lessons.hallRecycler.getChildAt(0);
        assertEquals("Review of term 1", ((TextView) card.findViewById(R.id.item_listen_review_name)).getText().toString());
        assertEquals("Open class week", ((TextView) lessons.reviewRecycler.getChildAt(0).findViewById(R.id.item_listen_review_name)).getText().toString());

        card.findViewById(R.id.item_listen_review_layout).performClick();
        // getNextStartedActivity removes the intent it returns, so the later lookup after the
        // empty-view click sees only the hall intent.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("th-2", detail.getStringExtra("theme_id_key"));

        lessons.hallEmptyView.performClick();
        Intent hall = shadowOf(app).getNextStartedActivity();
        assertEquals(ListenLessonActivity.class.getName(), hall.getComponent().getClassName());
        assertEquals(2, hall.getIntExtra("page_type_key", 0));
    }
}

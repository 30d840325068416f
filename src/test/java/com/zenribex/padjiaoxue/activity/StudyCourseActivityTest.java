/*
 * Filters the course picker by phase and subject, then opens a course. Rows are found by their
 * visible tv_screen_name text, and each step waits until the course list reaches the count the
 * filter should give. After a forced extra page load, the test expects the page number back at 1.
 * Clicking the remaining course card starts the course details screen with the course id at the
 * end of its URL.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.padjiaoxue.R;

import app.config.HttpApi;
import app.ui.fragment.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudyCourseActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Waits until a matching visible tile is attached, then looks it up again before clicking,
     * because the row may have been rebound in between.
     */
    private static void pick(RecyclerView row, String name) throws Exception {
        TeacherSession.until(() -> find(row, name) != null);
        find(row, name).performClick();
    }

    /**
     * Returns the name TextView, not the row, of the first attached child whose text matches and
     * is VISIBLE. Returns null when there is none, so hidden text such as the back tile's never
     * matches.
     */
    private static View find(RecyclerView row, String name) {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView text = row.getChildAt(i).findViewById(R.id.tv_screen_name);
            if (name.equals(text.getText().toString()) && text.getVisibility() == View.VISIBLE) return text;
        }
        return null;
    }

    @Test
    public void pickerFiltersByPhaseAndSubjectAndOpensACourse() throws Exception {
        SignIn.teacher();
        Intent intent = new Intent(app, StudyCourseActivity.class).putExtra("type_id_key", "1");
        StudyCourseActivity activity = Robolectric.buildActivity(StudyCourseActivity.class, intent).setup().get();
        // The first load ends with the empty view showing.
        TeacherSession.until(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        // four phases, then the back tile
        assertEquals(5, activity.phaseRecycler.getChildCount());
        // The fifth tile's name text is GONE, so find() never picks it.
        assertEquals(View.GONE, activity.phaseRecycler.getChildAt(4).findViewById(R.id.tv_screen_name).getVisibility());

        pick(activity.phaseRecycler, app.getString(R.string.phase_high));
        // The high phase gives one course; adding English gives none, and switching to Maths gives
        // one again.
        TeacherSession.until(() -> activity.courseRecycler.getChildCount() == 1);
        pick(activity.subjectRecycler, "English");
        TeacherSession.until(() -> activity.courseRecycler.getChildCount() == 0);
        pick(activity.subjectRecycler, "Maths");
        TeacherSession.until(() -> activity.courseRecycler.getChildCount() == 1);
        // Moves pageNum to 2 and loads without a refresh. The test expects pageNum to return to 1
        // and the list to keep its one course.
        activity.pageNum++;
        activity.loadCourses(false);
        TeacherSession.until(() -> activity.pageNum == 1);
        assertEquals(1, activity.courseRecycler.getChildCount());

        View card = activity.courseRecycler.getChildAt(0);
        assertEquals("Linear equations", ((TextView) card.findViewById(R.id.tv_course_name)).getText().toString());
        ImageView cover = card.findViewById(R.id.image_view);
        // The cover image comes from the course's image path under the gateway URL.
        TeacherSession.until(() -> TeacherSession.showsImage(cover, HttpApi.gatewayUrl + "/resDir/seed/img/course-1.png"));
        card.findViewById(R.id.item_course).performClick();
        TeacherSession.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), player.getComponent().getClassName());
        // The id is the text after the last '/' of web_url_key, e.g. a URL ending /co-1 gives
        // co-1.
        assertEquals("co-1", player.getStringExtra("web_url_key").substring(player.getStringExtra("web_url_key").lastIndexOf('/') + 1));
    }
}

/*
 * Checks the list of open lessons against TestServer. The first test waits for the one seeded
 * theme, checks its name and shows that tapping the row opens LessonDetailActivity with the theme
 * id. The second test adds a theme with selectMode 1 before launch, then switches the filter
 * buttons and checks which lessons each mode shows.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zenribex.padjiaoxue.R;

import app.ui.fragment.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ListenLessonActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheHallsLessonsAndOpensOne() throws Exception {
        SignIn.teacher();
        ListenLessonActivity activity = Robolectric.buildActivity(ListenLessonActivity.class,
                new Intent(app, ListenLessonActivity.class).putExtra("page_type_key", 1)).setup().get();
        // One row is the seeded "Open class week" theme in the default mode.
        TeacherSession.until(() -> activity.recyclerView.getChildCount() == 1);
        assertEquals("Open class week", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.item_listen_review_name)).getText().toString());

        activity.recyclerView.getChildAt(0).findViewById(R.id.item_listen_review_layout).performClick();
        // The detail screen is started straight from the click, so no wait is needed before
        // reading the Intent.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("th-1", detail.getStringExtra("theme_id_key"));
    }

    @Test
    public void theFilterShowsTheLessonsOfItsMode() throws Exception {
        SignIn.teacher();
        TestServer.server.coll("themes").add(JsonParser.parseString("{\"themeId\": \"th-v\", \"themeName\": \"Members' open class\", \"themeType\": 1, \"selectMode\": 1, \"coverPic\": \"\"}").getAsJsonObject());
        ListenLessonActivity activity = Robolectric.buildActivity(ListenLessonActivity.class,
                new Intent(app, ListenLessonActivity.class).putExtra("page_type_key", 1)).setup().get();
        TeacherSession.until(() -> activity.recyclerView.getChildCount() == 1);

        // The rbtnVip filter must show only the added th-v theme.
        activity.findViewById(R.id.rbtnVip).performClick();
        // Waits on the data list, not the views, so the row read next is known to be th-v.
        TeacherSession.until(() -> activity.lessonList.size() == 1 && "th-v".equals(activity.lessonList.get(0).getThemeId()));
        assertEquals("Members' open class", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.item_listen_review_name)).getText().toString());

        // a mode with no lessons keeps no rows of the one before
        activity.findViewById(R.id.rbtnFreeNotVip).performClick();
        TeacherSession.until(() -> activity.recyclerView.getChildCount() == 0);
    }
}

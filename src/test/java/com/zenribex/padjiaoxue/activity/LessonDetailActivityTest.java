/*
 * Checks the lesson detail screen against data seeded in TestServer. open() signs in a teacher,
 * starts LessonDetailActivity for theme th-1 and waits until the list has one row per seeded
 * themeCourses entry and the second info text has loaded. Every test starts from that state. One
 * test reads the rows, then deletes the first row through the confirm dialog and checks the server
 * list. The other taps the last row and checks that a video preview starts with the course file.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.padjiaoxue.R;

import app.dialog2.ConfirmDialog;
import app.ui.fragment.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LessonDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the screen through a real Activity lifecycle and waits for its loaded state, so each
     * test can read rows directly.
     */
    private LessonDetailActivity open() throws Exception {
        SignIn.teacher();
        // The three extras name the theme and the page type that the activity reads on start; page
        // type 1 is the value these tests use throughout.
        Intent intent = new Intent(app, LessonDetailActivity.class).putExtra("theme_id_key", "th-1")
                .putExtra("theme_name_key", "Open class week").putExtra("page_type_key", 1);
        LessonDetailActivity activity = Robolectric.buildActivity(LessonDetailActivity.class, intent).setup().get();
        // The row count comes from the server seed, so changing themeCourses does not break this
        // wait; both conditions must hold before the views are read.
        TeacherSession.until(() -> activity.lessonListView.getChildCount() == TestServer.server.data.get("themeCourses").size()
                && activity.secondInfoView.getText().length() > 0);
        return activity;
    }

    @Test
    public void themeShowsItsCoursesAndOnlyTheOwnCanBeDeleted() throws Exception {
        LessonDetailActivity activity = open();
        RecyclerView list = activity.lessonListView;
        // Row 0 is the course the signed-in teacher may delete; row 1 belongs to someone else, so
        // its delete icon must be GONE.
        View own = list.getChildAt(0), other = list.getChildAt(1);
        assertEquals("Equations in practice", ((TextView) own.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals(app.getString(R.string.record_course), ((TextView) own.findViewById(R.id.tv_course_status)).getText().toString());
        assertEquals("Lessons open to visitors.", activity.secondInfoView.getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.imv_delete).getVisibility());

        // Deleting needs the tap and then the dialog's yes button; the server is only changed
        // after the confirm.
        own.findViewById(R.id.imv_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        // Waits on the adapter count rather than child views, then checks the server, where only
        // tc-2 must remain.
        TeacherSession.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, TestServer.server.data.get("themeCourses").size());
        assertEquals("tc-2", TestServer.server.data.get("themeCourses").get(0).get("courseId").getAsString());
    }

    @Test
    public void openingARecordedCoursePlaysItsFile() throws Exception {
        LessonDetailActivity activity = open();
        RecyclerView list = activity.lessonListView;
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.item_lesson_layout).performClick();
        // The player starts after an asynchronous step, so the test peeks until an Intent appears
        // before taking it.
        TeacherSession.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewVideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringArrayListExtra("playlist").get(0).endsWith("/gateway/resDir/seed/course-1/lesson1.mp4"));
    }
}

/*
 * Checks the teacher's collection screen with four tabbed pages backed by TestServer data.
 * Fragments 0 and 1 are both CollectionDiscussFragment, showing discussions and prepares; 2 holds
 * materials and 3 courses. The first test walks every tab, waits for its rows and checks the
 * Intent each tap starts. The second test uses the discussion filter popup to show that a
 * collection not yet started only toasts, while a proceeding one opens its detail.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.webview.PreviewFileWebActivity;

import app.dialog.StringListPopup;
import app.ui.fragment.CollectedCourseFragment;
import app.ui.fragment.CollectionDiscussFragment;
import app.ui.fragment.CollectionMaterialFragment;
import app.ui.fragment.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Signs in and builds the screen; the pages load on their own, so callers wait on row counts.
     */
    private MyCollectionActivity open() throws Exception {
        SignIn.teacher();
        return Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
    }

    /**
     * Reads the theme text of one discussion row.
     */
    private static String theme(CollectionDiscussFragment page, int row) {
        return ((TextView) page.recyclerView.getChildAt(row).findViewById(R.id.prepare_theme_view)).getText().toString();
    }

    @Test
    public void eachPageShowsItsCollectionsAndOpensThem() throws Exception {
        MyCollectionActivity activity = open();
        CollectionDiscussFragment discussions = (CollectionDiscussFragment) activity.fragments.get(0);
        TeacherSession.until(() -> discussions.recyclerView.getChildCount() == 2);
        assertEquals("Teaching equations", theme(discussions, 0));

        activity.tabLayout.getTabAt(1).view.performClick();
        // Tab 1 reuses the discussion fragment class, but its rows show prepares with their title
        // in tv_title.
        CollectionDiscussFragment prepares = (CollectionDiscussFragment) activity.fragments.get(1);
        TeacherSession.until(() -> prepares.recyclerView.getChildCount() == 1);
        assertEquals("Fractions unit", ((TextView) prepares.recyclerView.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        prepares.recyclerView.getChildAt(0).performClick();
        // The prepare row opens its detail with prepare id p-1.
        assertEquals("p-1", shadowOf(app).getNextStartedActivity().getStringExtra("prepare_id_key"));

        activity.tabLayout.getTabAt(2).view.performClick();
        CollectionMaterialFragment materials = (CollectionMaterialFragment) activity.fragments.get(2);
        TeacherSession.until(() -> materials.recyclerView.getChildCount() == 1);
        assertEquals("plan.pdf", ((TextView) materials.recyclerView.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        materials.recyclerView.getChildAt(0).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewFileWebActivity.class.getName(), preview.getComponent().getClassName());
        // A material opens in PreviewFileWebActivity, keyed by collection id c-4.
        assertEquals("c-4", preview.getStringExtra("collection_id_key"));

        activity.tabLayout.getTabAt(3).view.performClick();
        CollectedCourseFragment courses = (CollectedCourseFragment) activity.fragments.get(3);
        TeacherSession.until(() -> courses.recyclerView.getChildCount() == 1);
        courses.recyclerView.getChildAt(0).performClick();
        // The course screen starts after an asynchronous step, so the test waits until an Intent
        // is queued.
        TeacherSession.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // The first course lesson title is passed in the titlelist extra.
        assertEquals("Lesson 1", course.getStringArrayListExtra("titlelist").get(0));
    }

    @Test
    public void filterNarrowsTheDiscussionsAndOnlyAProceedingOneOpens() throws Exception {
        MyCollectionActivity activity = open();
        CollectionDiscussFragment discussions = (CollectionDiscussFragment) activity.fragments.get(0);
        TeacherSession.until(() -> discussions.recyclerView.getChildCount() == 2);

        discussions.filterLayout.performClick();
        ((StringListPopup) shadowOf(app).getLatestPopupWindow()).recyclerView.getChildAt(1).performClick();
        TeacherSession.until(() -> discussions.recyclerView.getChildCount() == 1);
        assertEquals("Reading aloud", theme(discussions, 0));
        discussions.recyclerView.getChildAt(0).performClick();
        assertEquals(app.getString(R.string.has_not_started), ShadowToast.getTextOfLatestToast());

        discussions.filterLayout.performClick();
        ((StringListPopup) shadowOf(app).getLatestPopupWindow()).recyclerView.getChildAt(2).performClick();
        // Waits for the first row's theme to change, which shows the new filter has loaded.
        TeacherSession.until(() -> "Teaching equations".equals(theme(discussions, 0)));
        discussions.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DiscussDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A proceeding discussion opens DiscussDetailActivity with collection id c-1.
        assertEquals("c-1", detail.getStringExtra("collection_id_key"));
    }
}

/*
 * Checks ActivitiesInvolvedActivity for seed teacher 13800000001. The first page must list that
 * user's one discussion. A tap on tab 1 must turn the pager and hide the first page, and a
 * leftward swipe must move on to page 2 and select its tab. Each page is read only after until
 * sees its list filled from the server, and then only through the text of the first row.
 */
package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.TeacherSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.DiscussListFragment;
import app.ui.fragment.ThemeCourseFragment;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesInvolvedActivityTest {

    /**
     * Reads one text view in the first laid-out row; with no rows yet, getChildAt(0) is null,
     * which is why callers wait first.
     */
    private static String firstRowText(View page, int list, int text) {
        return ((TextView) ((RecyclerView) page.findViewById(list)).getChildAt(0).findViewById(text)).getText().toString();
    }

    @Test
    public void showsMyDiscussionsThenATabTapOrASwipeTurnsToTheLessonPages() throws Exception {
        AccountUser.signIn("13800000001", "123456");
        ActivitiesInvolvedActivity activity = Robolectric.buildActivity(ActivitiesInvolvedActivity.class).setup().get();
        View discussions = activity.fragments.get(0).view;
        // Rows bind only after the server's list arrives, so wait for the single discussion before
        // reading it.
        until(() -> ((DiscussListFragment) activity.fragments.get(0)).discussList.size() == 1);
        assertEquals("Teaching equations", firstRowText(discussions, R.id.discuss_recycler, R.id.tv_theme));

        activity.tabLayout.getTabAt(1).view.performClick();
        assertEquals(1, activity.viewPager.currentItem);
        // The discussions page sits in a parent view that is set to GONE once page 1 is shown.
        assertEquals(View.GONE, ((View) discussions.getParent()).getVisibility());
        ThemeCourseFragment open = (ThemeCourseFragment) activity.fragments.get(1);
        until(() -> open.themes.size() == 1);
        assertEquals("Open class week", firstRowText(open.view, R.id.id_recycler_view, R.id.tv_item_name));

        long t = SystemClock.uptimeMillis();
        // A drag from x 300 through 150 to 20 at y 100 moves the finger 280 pixels left, which the
        // pager takes as a swipe from page 1 to page 2; every event uses t as both down and event
        // time.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 20}}) {
            activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], 100, 0));
        }
        assertSame(activity.tabLayout.getTabAt(2), activity.tabLayout.selected);
        ThemeCourseFragment recorded = (ThemeCourseFragment) activity.fragments.get(2);
        until(() -> recorded.themes.size() == 1);
        assertEquals("Review of term 1", firstRowText(recorded.view, R.id.id_recycler_view, R.id.tv_item_name));
    }
}

/*
 * Drives the discussion list that sits under the research category of the home tab. The test waits
 * for two discussions, then narrows the list three times through the filter popup, a
 * StringListPopup whose rows are picked by index. It checks three outcomes: a discussion not yet
 * begun only shows a toast, a begun one opens DiscussDetailActivity with its id, and the last
 * filter leaves no rows and shows the empty view.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.activity.TeacherSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DiscussDetailActivity;
import com.zenribex.padjiaoxue.activity.MainActivity;

import app.dialog.StringListPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscussListFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void filterNarrowsTheListAndOnlyABegunDiscussionOpens() throws Exception {
        SignIn.teacher();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_home).performClick();
        MainTabFragment tab = (MainTabFragment) main.fragments.stream().filter(f -> f instanceof MainTabFragment).findFirst().get();
        tab.view.findViewById(R.id.category_research_discuss).performClick();
        // The discussion page is the second fragment of the tab's pager.
        DiscussListFragment discussions = (DiscussListFragment) tab.fragments.get(1);
        TeacherSession.until(() -> discussions.discussList.size() == 2);

        discussions.filterButton.performClick();
        // The popup is taken as the latest window the shadow application saw, so it has to be read
        // right after the click that opened it.
        StringListPopup popup = (StringListPopup) shadowOf(app).getLatestPopupWindow();
        // Row 1 is the not-started filter, and the filter label then shows that same string.
        popup.recyclerView.getChildAt(1).performClick();
        TeacherSession.until(() -> discussions.discussList.size() == 1);
        assertEquals(app.getString(R.string.msg_hasnt_started), discussions.filterText.getText().toString());
        android.view.View row = ((android.view.ViewGroup) discussions.view.findViewById(R.id.discuss_recycler)).getChildAt(0);
        assertEquals("Reading aloud", ((TextView) row.findViewById(R.id.tv_theme)).getText().toString());
        // Tapping an unstarted discussion must only show a toast. The null next activity proves
        // that no screen was opened.
        TeacherSession.tap(row.findViewById(R.id.tv_theme));
        assertEquals(app.getString(R.string.research_not_begin_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        discussions.filterButton.performClick();
        ((StringListPopup) shadowOf(app).getLatestPopupWindow()).recyclerView.getChildAt(2).performClick();
        // This waits on the first item's id rather than on a size, because what identifies row 2's
        // result is its content.
        TeacherSession.until(() -> "d-1".equals(discussions.discussList.get(0).getDiscussId()));
        // The row is looked up again because the recycler rebinds its child views after each
        // filter.
        row = ((android.view.ViewGroup) discussions.view.findViewById(R.id.discuss_recycler)).getChildAt(0);
        // a discussion that ends on another date shows both dates
        assertEquals(app.getString(R.string.research_time_text, "2024-05-01 08:00 — 2030-05-01 08:00"), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        TeacherSession.tap(row.findViewById(R.id.tv_theme));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DiscussDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d-1", detail.getStringExtra("discuss_id_key"));

        discussions.filterButton.performClick();
        ((StringListPopup) shadowOf(app).getLatestPopupWindow()).recyclerView.getChildAt(3).performClick();
        // Row 3's filter returns nothing. The empty view becomes visible and the recycler holds no
        // child views.
        TeacherSession.until(() -> discussions.emptyView.getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, ((android.view.ViewGroup) discussions.view.findViewById(R.id.discuss_recycler)).getChildCount());
    }
}

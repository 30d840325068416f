/*
 * Checks two things on the home tab. Each research category radio button must move the pager to
 * its own page and resume that page's fragment. The discussion page must also be created with
 * "partake" set to false.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.MainActivity;
import com.zenribex.padjiaoxue.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabFragmentTest {

    @Test
    public void categoriesSwitchTheResearchPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivityTest.signIn()).setup().get();
        main.findViewById(R.id.rb_home).performClick();
        MainTabFragment tab = (MainTabFragment) main.fragments.get(1);
        assertEquals(main.getString(R.string.research_homepage), ((TextView) tab.view.findViewById(R.id.title)).getText().toString());
        int[] radios = {R.id.category_research_room, R.id.category_research_discuss, R.id.category_prepare_plan, R.id.category_listen_lesson_record};
        Class<?>[] pages = {ResearchRoomFragment.class, DiscussListFragment.class, PrepareLessonFragment.class, ResearchListenLessonFragment.class};
        // The loop runs from the last category to the first, so every click changes the page away
        // from the one already shown.
        for (int i = 3; i >= 0; i--) {
            tab.view.findViewById(radios[i]).performClick();
            assertEquals(i, tab.pager.currentItem);
            // radios, pages, pager positions and the tab's fragments all share the index i.
            assertTrue(pages[i].isInstance(tab.fragments.get(i)) && tab.fragments.get(i).resumed);
        }
        // The default of true could only come back if the argument were missing, so a false result
        // proves it was set to false.
        assertFalse(tab.fragments.get(1).getArguments().getBoolean("partake", true));
    }
}

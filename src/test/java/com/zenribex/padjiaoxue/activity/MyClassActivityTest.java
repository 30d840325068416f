/*
 * Lists the signed-in teacher's classes and checks paging. Both seeded classes appear, and pulling
 * for more past the last page gives the no_more_data toast.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyClassActivityTest {

    @Test
    public void listsTheClassesAndLoadingPastTheLastPageSaysNoMore() throws Exception {
        TeacherSession.signIn();
        MyClassActivity activity = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        // Both seeded classes fit on the first page; the second row is "Class 2".
        TeacherSession.until(() -> activity.recyclerView.getChildCount() == 2);
        TextView name = activity.recyclerView.getChildAt(1).findViewById(R.id.tv_class_name);
        assertEquals("Class 2", name.getText().toString());

        // Drags the list by -200 to ask for the next page; with none left, the no-more toast
        // appears.
        TeacherSession.pull(activity.recyclerView, -200);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
    }
}

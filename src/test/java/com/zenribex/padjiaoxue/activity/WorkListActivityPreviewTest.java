package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preview list: WorkListActivity as the Work tab's "view" tile opens it (workType 0). */
@RunWith(RobolectricTestRunner.class)
public class WorkListActivityPreviewTest {

    @Test
    public void thePreviewListShowsPreviewsAndTheEndedOnlyBoxFiltersThemOut() throws Exception {
        TeacherSession.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkListActivity.class).putExtra("workType", 0);
        WorkListActivity activity = Robolectric.buildActivity(WorkListActivity.class, intent).setup().get();
        TeacherSession.until(() -> activity.recyclerView.getChildCount() == 1);
        assertEquals("Read ahead: fractions", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.content_view)).getText().toString());

        activity.checkBox.performClick();
        TeacherSession.until(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.workList.size());
    }

    @Test
    public void addOpensTheAssignFormForAPreview() throws Exception {
        TeacherSession.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkListActivity.class).putExtra("workType", 0);
        WorkListActivity activity = Robolectric.buildActivity(WorkListActivity.class, intent).setup().get();
        activity.findViewById(R.id.txt_add_work).performClick();
        Intent assign = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssignWorkActivity.class.getName(), assign.getComponent().getClassName());
        assertEquals(0, assign.getIntExtra("workType", -1));
    }
}

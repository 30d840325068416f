/*
 * Checks that LearningAnalysisActivity lists the seeded classes and that tapping one starts
 * ClassDetailsActivity with that class's data. With the second class's type changed to "1", the
 * screen must start the first class's details itself and finish. The type is set back in a finally
 * block so other tests still see two classes.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.ClassDetailsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LearningAnalysisActivityTest {

    /**
     * Waits for a started Intent on the activity's shadow and checks that it targets
     * ClassDetailsActivity; the array lets the lambda keep the Intent it took.
     */
    private static Intent nextStarted(LearningAnalysisActivity activity) throws Exception {
        Intent[] next = new Intent[1];
        TeacherSession.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ClassDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void twoClassesAreListedAndOneClassOpensItsDetailsAtOnce() throws Exception {
        TeacherSession.signIn();
        LearningAnalysisActivity list = Robolectric.buildActivity(LearningAnalysisActivity.class).setup().get();
        TeacherSession.until(() -> list.recyclerView.getChildCount() == 2);
        View row = list.recyclerView.getChildAt(1);
        assertEquals("Class 2", ((TextView) row.findViewById(R.id.class_name_view)).getText().toString());
        row.findViewById(R.id.root_layout_view).performClick();
        Intent details = nextStarted(list);
        // Row 1 is Class 2, so its details Intent must carry class id c-2.
        assertEquals("c-2", ((ClassDetailsEntity) details.getSerializableExtra("class_data_key")).getData().getClassId());

        JsonObject second = TestServer.server.coll("classes").get(1);
        // The test uses type "1" on the second class to leave a single class for the screen to
        // open on its own.
        second.addProperty("type", "1");
        try {
            LearningAnalysisActivity one = Robolectric.buildActivity(LearningAnalysisActivity.class).setup().get();
            Intent only = nextStarted(one);
            assertEquals("Class 1", ((ClassDetailsEntity) only.getSerializableExtra("class_data_key")).getData().getClassName());
            assertTrue(one.isFinishing());
        } finally {
            second.addProperty("type", "2");
        }
    }
}

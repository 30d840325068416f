/*
 * Checks WorkDetailActivity for the test server's first seeded work. The activity fetches results,
 * splits students into finished and unfinished lists, and its correct button opens
 * CorrectWorkActivity. The work is decoded from the server's "works" collection with Gson, so the
 * extras match the server record exactly. The intent also passes workType 1 and an empty annex
 * list.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.WorkBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class WorkDetailActivityTest {

    @Test
    public void showsFinishedAndUnfinishedStudentsAndCorrectingStartsAtTheUngradedOne() throws Exception {
        TeacherSession.signIn();
        WorkBean work = new Gson().fromJson(TestServer.server.coll("works").get(0), WorkBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class)
                .putExtra("workType", 1).putExtra("workBean", work).putExtra("workAnnex", new ArrayList<String>());
        WorkDetailActivity activity = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
        // The lists fill only after the server replies, so the assertions wait for the single
        // finished row first.
        TeacherSession.until(() -> activity.finishedList.getChildCount() == 1);
        assertEquals("Equations 1", activity.topicView.getText().toString());
        assertEquals("Wang Fang", ((TextView) activity.finishedList.getChildAt(0).findViewById(R.id.file_name)).getText().toString());
        assertEquals("Zhao Lei", ((TextView) activity.unfinishedList.getChildAt(0).findViewById(R.id.file_name)).getText().toString());
        assertTrue(activity.correctButton.isEnabled());

        // The correct button is enabled only while there is a submission to grade. Its click
        // starts CorrectWorkActivity with the index of the student to begin from.
        activity.correctButton.performClick();
        Intent correct = shadowOf(activity).getNextStartedActivity();
        assertEquals(CorrectWorkActivity.class.getName(), correct.getComponent().getClassName());
        // Position 0 is the first entry of the finished list, the only submission here.
        assertEquals(0, correct.getIntExtra("position", -1));
    }
}

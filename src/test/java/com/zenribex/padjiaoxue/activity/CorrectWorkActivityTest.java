/*
 * Drives the work-correction screen against the test server for a work whose appraiseForm is 1. It
 * builds a two-student finished list from one seeded record and gives the second student an answer
 * record of their own. Then it checks the score box's limit of 150, sends a valid score, and waits
 * for the screen to move on to the second student.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.StuWorkBean;
import com.zenribex.padjiaoxue.bean.WorkBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class CorrectWorkActivityTest {

    @Test
    public void aScoreOver150IsRefusedAndAValidScoreIsSentThenTheNextStudentOpens() throws Exception {
        TeacherSession.signIn();
        Gson gson = new Gson();
        JsonObject scored = TestServer.server.coll("works").get(0).deepCopy();
        // Setting the field on a deep copy leaves the server's seeded work record as it was.
        scored.addProperty("appraiseForm", 1);
        JsonObject finished = TestServer.server.coll("finish").get(0);
        ArrayList<StuWorkBean> students = new ArrayList<>();
        students.add(gson.fromJson(finished.getAsJsonArray("stuWorkListFinish").get(0), StuWorkBean.class));
        // The second student is a copy of the first with a new id and name, so the list holds two
        // students and the title can read "(2/2)" after the send.
        JsonObject second = finished.getAsJsonArray("stuWorkListFinish").get(0).getAsJsonObject().deepCopy();
        second.addProperty("stuId", "s-0002");
        second.addProperty("stuName", "Zhao Lei");
        students.add(gson.fromJson(second, StuWorkBean.class));
        // The answer record is copied and stored under s-0002, so the second student also has an
        // answer to load once the screen moves on.
        JsonObject answer = TestServer.server.coll("answers").get(0).deepCopy();
        answer.addProperty("stuId", "s-0002");
        TestServer.server.coll("answers").add(answer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CorrectWorkActivity.class)
                .putExtra("position", 0).putExtra("workBean", gson.fromJson(scored, WorkBean.class))
                .putExtra("workAnnex", new ArrayList<String>()).putExtra("stuFinishList", students);
        CorrectWorkActivity activity = Robolectric.buildActivity(CorrectWorkActivity.class, intent).setup().get();
        // Typing starts only after the first student's single answer file has loaded.
        TeacherSession.until(() -> activity.answerFilesList.size() == 1);

        // 151 is over the limit of 150, so the screen shows the hint toast and empties the box.
        activity.et_detail.setText("151");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_correct_input_score_hint), ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.et_detail.getText().toString());

        // a digit typed before the decimal point is kept
        activity.et_detail.setText("12.3");
        // Inserting at the front turns 12.3 into 112.3, which is still at most 150, so the box
        // keeps it.
        activity.et_detail.getText().insert(0, "1");
        assertEquals("112.3", activity.et_detail.getText().toString());

        activity.et_detail.setText("120.5");
        assertTrue(activity.btnSend.isEnabled());
        activity.btnSend.performClick();
        // The send is checked on the server's first answer record, the one the first student's
        // answer was seeded from.
        JsonObject record = TestServer.server.coll("answers").get(0);
        // The title switches to the second student's name and position only after the send has
        // completed.
        TeacherSession.until(() -> "Zhao Lei(2/2)".equals(activity.textView.getText().toString()));
        assertEquals(120.5, record.get("workScore").getAsDouble(), 0);
        // The box is emptied for the next student.
        assertEquals("", activity.et_detail.getText().toString());
    }
}

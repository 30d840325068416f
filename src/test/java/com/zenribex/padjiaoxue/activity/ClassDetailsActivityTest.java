/*
 * Checks ClassDetailsActivity, built from the class details the server returns for c-1. Tapping a
 * student row must start PublicWebActivity on that student's study analysis, carrying the row's
 * index. The submit view must open the class-wide analysis.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ClassDetailsEntity;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailsActivityTest {

    @Test
    public void aStudentOpensTheirStudyAnalysisAndSubmitOpensTheClassOne() throws Exception {
        TeacherSession.signIn();
        // The whole reply envelope, not just data, is parsed as ClassDetailsEntity and passed
        // under class_data_key.
        String body = AccountUser.post("/basic/edu/cloud/query/class/details", UserBean.getInstance().getToken(), "{\"classId\":\"c-1\"}").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class)
                .putExtra("class_data_key", new Gson().fromJson(body, ClassDetailsEntity.class));
        ClassDetailsActivity activity = Robolectric.buildActivity(ClassDetailsActivity.class, intent).setup().get();
        assertEquals("Class 1", ((TextView) activity.findViewById(R.id.toolbar_title_view)).getText().toString());

        // Row 1 is student s-0002; the started page carries that row index as curIndex in
        // stu_data_key.
        TeacherSession.tap(activity.recyclerView.getChildAt(1).findViewById(R.id.item_student_layout));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url_key").endsWith("/#/studyanalysis/c-1/s-0002"));
        assertEquals(1, new JSONObject(web.getStringExtra("stu_data_key")).getInt("curIndex"));

        // Without a tapped student the URL ends at the class id.
        activity.findViewById(R.id.activity_class_details_submit_view).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("web_url_key").endsWith("/#/studyanalysis/c-1"));
    }
}

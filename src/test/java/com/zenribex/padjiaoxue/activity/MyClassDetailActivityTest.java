/*
 * Opens class c-1 as the signed-in teacher. It checks the class name, the teachers and the two
 * students, then runs the edit-select-delete flow that resets the chosen students' passwords after
 * the confirm dialog.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;

import app.dialog2.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyClassDetailActivityTest {

    @Test
    public void showsTeachersAndStudentsAndResetsTheSelectedStudentsAfterConfirm() throws Exception {
        TeacherSession.signIn();
        // The student's password is changed first so the reset back to "123456" can be seen.
        JsonObject student = AccountUser.record("s-0001");
        student.addProperty("password", "changed");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassDetailActivity.class).putExtra("classId", "c-1");
        MyClassDetailActivity activity = Robolectric.buildActivity(MyClassDetailActivity.class, intent).setup().get();
        TeacherSession.until(() -> activity.rvStudents.getChildCount() == 2);
        assertEquals("Class 1", activity.tvClassName.getText().toString());
        assertEquals("Li Hua", ((TextView) activity.rvTeachers.getChildAt(0).findViewById(R.id.item_select_name)).getText().toString());

        // Enters edit mode; delete stays disabled until a student is selected.
        TeacherSession.tap(activity.tvEdit);
        assertFalse(activity.tvDelete.isEnabled());
        // Selects the first student row; the final assert shows it is s-0001.
        activity.rvStudents.getChildAt(0).performClick();
        assertTrue(activity.tvDelete.isEnabled());
        TeacherSession.tap(activity.tvDelete);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        // tvEdit showing again means the screen has left edit mode after the server reset.
        TeacherSession.until(() -> activity.tvEdit.getVisibility() == View.VISIBLE);
        assertEquals("123456", student.get("password").getAsString());
    }
}

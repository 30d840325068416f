/*
 * Tests AssignWorkActivity's form and offers assign, a helper other tests use to create works or
 * previews. Both open the screen with a workType extra and wait for the two classes to load. They
 * then set the topic and attachments, the latter through a delivered picker result. The first
 * class is picked through its popup and a deadline through the date-time dialog before submitting
 * and waiting for the screen to finish. The server's works or previews list is measured before
 * submit, so the new record sits at the old size.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AssignWorkActivityTest {

    /**
     * The month is zero-based, so 5 is June: year 2031 stores "2031-06-01 18:30:00".
     */
    private static void pickDeadline(AssignWorkActivity activity, int year) {
        activity.endTimeView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(dialog).getView();
        ((DatePicker) wheels.getChildAt(0)).updateDate(year, 5, 1);
        ((TimePicker) wheels.getChildAt(1)).setHour(18);
        ((TimePicker) wheels.getChildAt(1)).setMinute(30);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pickFirstClass(AssignWorkActivity activity) {
        activity.classNameView.performClick();
        // The class popup is the last view added to the window manager, so it is taken from the
        // end of the list.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        ((RecyclerView) popup.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        popup.findViewById(R.id.confirmView).performClick();
    }

    private static void attach(AssignWorkActivity activity, File... files) {
        activity.attachButton.performClick();
        ArrayList<String> picked = new ArrayList<>();
        for (File file : files) picked.add(file.getPath());
        // Answers the picker the button started with result code 2001 and the file paths under
        // select_path_list_key, as the picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 2001,
                new Intent().putStringArrayListExtra("select_path_list_key", picked));
    }

    /** Assigns a work (workType 1) or preview (0) with the files to Class 1 through the form; answers the server's record. */
    public static JsonObject assign(int workType, String topic, File... annex) throws Exception {
        TeacherSession.grantPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignWorkActivity.class).putExtra("workType", workType);
        AssignWorkActivity activity = Robolectric.buildActivity(AssignWorkActivity.class, intent).setup().get();
        // The class list comes from the server; picking before both classes load would pick from
        // an empty list.
        TeacherSession.until(() -> activity.allClasses.size() == 2);
        activity.topicEdit.setText(topic);
        activity.contentEdit.setText(topic);
        if (annex.length > 0) attach(activity, annex);
        pickFirstClass(activity);
        pickDeadline(activity, 2031);
        // workType 1 is stored in works, anything else in previews; the new record lands at index
        // before.
        List<JsonObject> stored = TestServer.server.coll(workType == 1 ? "works" : "previews");
        int before = stored.size();
        activity.submitButton.performClick();
        // The screen finishes after the server accepts the submit, so finishing marks the record
        // as stored.
        TeacherSession.until(activity::isFinishing);
        return stored.get(before);
    }

    @Test
    public void aPastDeadlineIsRefusedAndAWorkWithClassAndFileReachesTheServer() throws Exception {
        TeacherSession.signIn();
        TeacherSession.grantPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignWorkActivity.class).putExtra("workType", 1);
        AssignWorkActivity activity = Robolectric.buildActivity(AssignWorkActivity.class, intent).setup().get();
        TeacherSession.until(() -> activity.allClasses.size() == 2);
        activity.topicEdit.setText("Fractions drill");

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "drill.txt");
        Files.write(file.toPath(), "1/2 + 1/3".getBytes());
        attach(activity, file);

        pickFirstClass(activity);
        assertEquals("Class 1", activity.classNameView.getText().toString());

        // A 2020 deadline is in the past: submit stays enabled but is refused with
        // text_time_low_toast.
        pickDeadline(activity, 2020);
        assertTrue(activity.submitButton.isEnabled());
        activity.submitButton.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_time_low_toast), ShadowToast.getTextOfLatestToast());

        int before = TestServer.server.coll("works").size();
        pickDeadline(activity, 2031);
        activity.submitButton.performClick();
        TeacherSession.until(activity::isFinishing);
        JsonObject work = TestServer.server.coll("works").get(before);
        assertEquals("Fractions drill", work.get("workTopic").getAsString());
        assertEquals("2031-06-01 18:30:00", work.get("endTime").getAsString());
        assertEquals("c-1", work.getAsJsonArray("classId").get(0).getAsString());
        String url = work.getAsJsonArray("url").get(0).getAsString();
        // The stored url keys the server's file store, whose bytes must equal what was written to
        // drill.txt.
        assertEquals("1/2 + 1/3", new String(TestServer.server.files.get(url), "UTF-8"));
        // Removes the created work so the collection returns to its size before the test.
        TestServer.server.coll("works").remove(work);
    }
}

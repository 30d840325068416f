/*
 * Drives the class-pad screens with Robolectric against the test server. openPads goes from the
 * central-control hub to the class list and waits for its two rows, and both tests start from it.
 * One test moves through the classroom picker, choosing a floor, then a layer, then the second
 * class, and checks that confirming narrows the list to that class. The other taps a row and
 * checks the pad detail screen it starts. Each screen is built from the intent the previous one
 * started, so the order of clicks and getNextStartedActivity calls must stay as written.
 */
package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.app;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.openHub;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.text;
import static com.zenribex.padjiaoxue.activity.TeacherSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Class pads (jobs 25-27): the list from the hub, the classroom filter, a class's pads.
@RunWith(RobolectricTestRunner.class)
public class StudyFlatActivityTest {

    static StudyFlatActivity openPads() throws Exception {
        openHub().findViewById(R.id.activity_central_control_study_button).performClick();
        // getNextStartedActivity pops the intent the study button just started, so the list is
        // built exactly as that launch asked.
        StudyFlatActivity list = Robolectric.buildActivity(StudyFlatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The list loads asynchronously, so the helper returns only once both classes from the
        // server are laid out, and callers can index rows 0 and 1 without waiting again.
        until(() -> list.recyclerView.getChildCount() == 2);
        return list;
    }

    @Test
    public void padListShowsClassesAndFiltersByClassroom() throws Exception {
        StudyFlatActivity list = openPads();
        assertEquals("Class 1", text(list.recyclerView.getChildAt(0), R.id.tv_class_name));
        list.filterButton.performClick();
        StudyFlatFloorActivity picker = Robolectric.buildActivity(StudyFlatFloorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> picker.floorRecycler.getChildCount() == 2);
        // Confirm is checked before any floor is tapped, because it must stay disabled until a
        // class is chosen.
        assertFalse(picker.confirmButton.isEnabled());
        picker.floorRecycler.getChildAt(0).performClick();
        until(() -> picker.layerRecycler.getChildCount() == 1);
        picker.layerRecycler.getChildAt(0).performClick();
        // Each level fills only after the level above is tapped: floor 0 yields one layer, and
        // that layer yields two classes.
        until(() -> picker.classRecycler.getChildCount() == 2);
        picker.classRecycler.getChildAt(1).performClick();
        picker.confirmButton.performClick();
        // The test waits on both the backing items and the laid-out rows, so the row read below
        // was rebuilt from the filtered data.
        until(() -> list.items.size() == 1 && list.recyclerView.getChildCount() == 1);
        assertEquals("Class 2", text(list.recyclerView.getChildAt(0), R.id.tv_class_name));
    }

    @Test
    public void rowOpensTheClassPads() throws Exception {
        StudyFlatActivity list = openPads();
        list.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        StudyFlatDeviceDetailActivity pads = Robolectric.buildActivity(StudyFlatDeviceDetailActivity.class, intent).setup().get();
        // Class 1 has three pads. The third row's serial PAD002 shows that the detail screen lists
        // the pads of the class the tapped row named.
        until(() -> pads.recyclerView.getChildCount() == 3);
        assertEquals("Class 1", pads.titleView.getText().toString());
        assertEquals("PAD002", text(pads.recyclerView.getChildAt(2), R.id.tv_equipment_sn));
    }
}

/*
 * Exercises a class's settings hub and its sub-screens end to end. Each test opens the hub through
 * the pad list and starts a sub-screen from a hub item. It then changes a switch, a grid cell or a
 * whitelist row and waits until the test server's data shows the change. Finally it opens a fresh
 * screen to check that the value loads back. The helpers settings and toast read shared state: the
 * first padSettings record on the server and the latest toast. Assertions on them must therefore
 * follow the action that writes them. The tests assume the server's starting values, such as wifi
 * and camera on and app install off.
 */
package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.app;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.text;
import static com.zenribex.padjiaoxue.activity.TeacherSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialog.AddNetDialog;
import app.dialog2.ConfirmDialog;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

// Class pad settings (jobs 28-36): the hub of class 1 and its sub-screens.
@RunWith(RobolectricTestRunner.class)
public class StudyFlatSettingActivityTest {

    static StudyFlatSettingActivity hub() throws Exception {
        StudyFlatActivity list = StudyFlatActivityTest.openPads();
        // Row 0 is Class 1. Its state button, not the row itself, opens the settings hub; a plain
        // row tap opens the pad detail screen instead.
        list.recyclerView.getChildAt(0).findViewById(R.id.btn_study_flat_state).performClick();
        StudyFlatSettingActivity hub = Robolectric.buildActivity(StudyFlatSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The hub is returned only once settingBean is set, so the settings reply has been handled
        // before any item is tapped.
        until(() -> hub.settingBean != null);
        return hub;
    }

    /** Opens a sub-screen of a freshly loaded hub. */
    static <T extends Activity> T sub(int item, Class<T> type) throws Exception {
        // Each call builds a new pad list and hub. Calling sub a second time, as the load-back
        // checks do, therefore reads the value from the server, not from the first screen.
        hub().findViewById(item).performClick();
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    static JsonObject settings() {
        // The switch tests poll a field of this first padSettings record to see their change saved
        // on the server.
        return TestServer.server.coll("padSettings").get(0);
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so polling with equals never throws
        // before the first toast appears.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eyeProtectionIsSavedAndLoadsBackOnAClassWithNoSettingsYet() throws Exception {
        // Row 1 is Class 2, which has no saved settings yet. The eye switch must start unchecked,
        // and saving has to create the record.
        StudyFlatActivityTest.openPads().recyclerView.getChildAt(1).findViewById(R.id.btn_study_flat_state).performClick();
        Intent class2 = shadowOf(app).getNextStartedActivity();
        StudyFlatSettingActivity hub = Robolectric.buildActivity(StudyFlatSettingActivity.class, class2).setup().get();
        assertFalse(hub.eyeSwitch.isChecked());
        hub.eyeSwitch.performClick();
        until(() -> toast().equals(app.getString(R.string.setting_success)));
        // A second activity is built from the same intent, so it loads from the server. This
        // proves the class id c-2 and the checked switch come back.
        StudyFlatSettingActivity again = Robolectric.buildActivity(StudyFlatSettingActivity.class, class2).setup().get();
        until(() -> again.settingBean != null);
        assertEquals("c-2", again.settingBean.getClassId());
        assertTrue(again.eyeSwitch.isChecked());
    }

    @Test
    public void onTimeGridSavesAChangedHour() throws Exception {
        StudyFlatSetTimeActivity grid = sub(R.id.time_item, StudyFlatSetTimeActivity.class);
        // The test waits until slot 16 has loaded as off before tapping it, so the tap turns it on
        // instead of racing the load.
        until(() -> !grid.timeSlots.get(16));
        grid.timeRecyclerView.getChildAt(16).performClick();
        grid.findViewById(R.id.save_set).performClick();
        until(() -> toast().equals(app.getString(R.string.device_body)));
        // Saving writes one record per weekday, seven in all. The third is Wednesday, and after
        // tapping grid cell 16 its listOn must read exactly [3].
        assertEquals(7, TestServer.server.coll("padOnTime").size());
        JsonObject wednesday = TestServer.server.coll("padOnTime").get(2);
        assertEquals(app.getString(R.string.Wednesday), wednesday.get("weekDay").getAsString());
        assertEquals("[3]", wednesday.get("listOn").toString());
        StudyFlatSetTimeActivity again = sub(R.id.time_item, StudyFlatSetTimeActivity.class);
        // Reopening must show slot 16 on and its neighbour 15 still off, so only the tapped cell
        // changed.
        until(() -> again.timeSlots.get(16) && !again.timeSlots.get(15));
    }

    @Test
    public void wifiUseIsSavedAndLoadsBack() throws Exception {
        StudyFlatNetWorkActivity net = sub(R.id.net_item, StudyFlatNetWorkActivity.class);
        assertTrue(net.wifiSwitch.isChecked());
        net.wifiSwitch.performClick();
        // The wifi switch saves on its own, with no save button. The test waits for wifiUse 0 on
        // the server before reopening.
        until(() -> settings().get("wifiUse").getAsInt() == 0);
        assertFalse(sub(R.id.net_item, StudyFlatNetWorkActivity.class).wifiSwitch.isChecked());
    }

    @Test
    public void whitelistTurnedOnAfterTheExplanation() throws Exception {
        StudyFlatNetWorkActivity net = sub(R.id.net_item, StudyFlatNetWorkActivity.class);
        assertEquals(View.GONE, net.addButton.getVisibility());
        // Turning the whitelist on first shows a confirm dialog. Choosing no leaves the switch
        // unchecked, and a second tap brings the dialog back.
        net.whiteListSwitch.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).noButton.performClick();
        assertFalse(net.whiteListSwitch.isChecked());
        net.whiteListSwitch.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        // The add button appears only after yes. Unlike the wifi switch, the whitelist flag is
        // sent only when save is pressed.
        assertEquals(View.VISIBLE, net.addButton.getVisibility());
        net.saveButton.performClick();
        until(() -> settings().get("whiteList").getAsInt() == 1);
        assertTrue(sub(R.id.net_item, StudyFlatNetWorkActivity.class).whiteListSwitch.isChecked());
    }

    @Test
    public void defaultWhitelistEntryCannotBeDeleted() throws Exception {
        StudyFlatNetWorkActivity net = sub(R.id.net_item, StudyFlatNetWorkActivity.class);
        // Row 1 must be the default entry. Waiting on both the row count and isDefault keeps the
        // list from being read before it is filled.
        until(() -> net.recyclerView.getChildCount() == 2 && net.whiteNetList.get(1).isDefault());
        assertEquals("School site", text(net.recyclerView.getChildAt(1), R.id.name_text));
        assertEquals(View.GONE, net.recyclerView.getChildAt(1).findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void whitelistEntryIsCheckedAddedEditedAndDeleted() throws Exception {
        StudyFlatNetWorkActivity net = sub(R.id.net_item, StudyFlatNetWorkActivity.class);
        until(() -> net.recyclerView.getChildCount() == 2);
        net.addButton.performClick();
        AddNetDialog add = (AddNetDialog) ShadowDialog.getLatestDialog();
        add.nameInput.setText("Maths");
        // With only a name entered, confirm stays disabled.
        assertFalse(add.confirmView.isEnabled());
        add.addressInput.setText("maths.example");
        add.confirmView.performClick();
        assertEquals(app.getString(R.string.network_address_temp2), toast());
        add.addressInput.setText("http://maths.example");
        add.confirmView.performClick();
        until(() -> net.recyclerView.getChildCount() == 3);
        assertEquals("http://maths.example", text(net.recyclerView.getChildAt(2), R.id.ip_address_text));

        net.recyclerView.getChildAt(2).findViewById(R.id.modify).performClick();
        AddNetDialog edit = (AddNetDialog) ShadowDialog.getLatestDialog();
        edit.nameInput.setText("Algebra");
        edit.confirmView.performClick();
        until(() -> "Algebra".equals(text(net.recyclerView.getChildAt(2), R.id.name_text)));
        // Editing changes the existing server entry instead of adding one, so the collection still
        // holds two: the default and the edited entry.
        assertEquals(2, TestServer.server.coll("whitenets").size());

        net.recyclerView.getChildAt(2).findViewById(R.id.delete).performClick();
        // Deleting removes the row and the server entry, leaving only the default in both.
        until(() -> net.recyclerView.getChildCount() == 2 && TestServer.server.coll("whitenets").size() == 1);
    }

    @Test
    public void appPermissionsAreSavedAndLoadBack() throws Exception {
        // The camre_item hub item opens the app-permission screen.
        StudyFlatApplyActivity apply = sub(R.id.camre_item, StudyFlatApplyActivity.class);
        assertFalse(apply.appInstallSwitch.isChecked());
        apply.appInstallSwitch.performClick();
        // The server field is awaited first, then the success toast from the same save.
        until(() -> settings().get("appInstall").getAsInt() == 1);
        until(() -> toast().equals(app.getString(R.string.setting_success)));
        assertTrue(sub(R.id.camre_item, StudyFlatApplyActivity.class).appInstallSwitch.isChecked());
    }

    @Test
    public void cameraAndDataAreSavedAndLoadBack() throws Exception {
        StudyFlatBasicSettingActivity basic = sub(R.id.other_item, StudyFlatBasicSettingActivity.class);
        assertTrue(basic.cameraSwitch.isChecked());
        // Camera and data each save as soon as they are toggled. The success toast is checked
        // once, after both.
        basic.cameraSwitch.performClick();
        until(() -> settings().get("cameraSet").getAsInt() == 0);
        assertTrue(basic.dataSwitch.isChecked());
        basic.dataSwitch.performClick();
        until(() -> settings().get("dataSet").getAsInt() == 0);
        until(() -> toast().equals(app.getString(R.string.study_flat_bccg)));
        StudyFlatBasicSettingActivity again = sub(R.id.other_item, StudyFlatBasicSettingActivity.class);
        // On a fresh screen both switches must come back off.
        assertFalse(again.cameraSwitch.isChecked() || again.dataSwitch.isChecked());
    }
}

/*
 * Tests the central control device list and holds static helpers that the other device screen
 * tests reuse. signIn() sets up the server token and UserBean, openHub() reaches
 * CentralControlActivity through the device-type web page, and listController() taps a hub button
 * and waits until devices and floors are loaded. Tests that change a device record either leave a
 * value the others do not read or set it back at the end. Tests that add records remove them
 * before returning.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.config.HttpApi;

import app.dialog.EquipmentDialog;
import app.dialog.InputDialog;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.bean.UserDetailBean;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;

import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.TestServer;

// Central control device list; its static helpers serve the other device screen tests.
@RunWith(RobolectricTestRunner.class)
public class InteractiveLargeScreenActivityTest {

    /**
     * Shared by the static helpers and the tests in InformationDeliveryActivityTest that import
     * it.
     */
    static final Application app = RuntimeEnvironment.getApplication();

    /** Points the app at the stand-in server and signs in the seeded teacher. */
    static void signIn() throws Exception {
        // The private server must be chosen before its token map is written.
        TestServer.usePrivateServer();
        TestServer.server.tokens.put("tk-t7", "t-0001");
        UserBean user = UserBean.getInstance();
        user.setToken("tk-t7");
        user.setUuid("t-0001");
        // The detail bean carries only school id school-1.
        UserDetailBean detail = new UserDetailBean();
        detail.setSchoolId("school-1");
        user.setDetailBean(detail);
    }


    /**
     * Linear search over the device records by serial; returns null when none matches, and every
     * record must have an equipmentSn.
     */
    static JsonObject device(String sn) {
        for (JsonObject d : TestServer.server.coll("devices")) if (d.get("equipmentSn").getAsString().equals(sn)) return d;
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the hub from the device-type page (Mine, tv_config_change), whose bridge asks for a type it does not list. */
    static CentralControlActivity openHub() throws Exception {
        signIn();
        // The page URL is HttpApi.wxteacherUrl plus the device-type route, and openControl(3) is
        // called on the page directly, queuing the hub's Intent.
        Intent page = new Intent(app, PublicWebActivity.class).putExtra("web_url_key", HttpApi.wxteacherUrl + "/#/control/devicetype");
        Robolectric.buildActivity(PublicWebActivity.class, page).setup().get().openControl(3);
        return Robolectric.buildActivity(CentralControlActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Opens the hub, taps a button and starts the list it asks for. */
    static ActivityController<InteractiveLargeScreenActivity> listController(int button) throws Exception {
        openHub().findViewById(button).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<InteractiveLargeScreenActivity> c = Robolectric.buildActivity(InteractiveLargeScreenActivity.class, intent).setup();
        TeacherSession.until(() -> !c.get().devices.isEmpty() && c.get().floors.size() > 1);
        return c;
    }

    static InteractiveLargeScreenActivity openList(int button) throws Exception {
        return listController(button).get();
    }

    @Test
    public void screensListByFloorAndRecordersApart() throws Exception {
        InteractiveLargeScreenActivity list = openList(R.id.activity_central_control_interactive_button);
        // The first floor shows two cards, and floor row 2 is Building B.
        assertEquals(2, list.deviceRecycler.getChildCount());
        assertEquals("Room 101", text(list.deviceRecycler.getChildAt(0), R.id.room_name_view));
        assertEquals("Building B", text(list.floorList.getChildAt(2), R.id.tv_item_name));

        // Choosing Building B narrows the list to its one device, Room 301.
        list.floorList.getChildAt(2).performClick();
        TeacherSession.until(() -> list.devices.size() == 1);
        assertEquals("Room 301", text(list.deviceRecycler.getChildAt(0), R.id.room_name_view));

        // The courseware button opens the same activity as a recorder list with its own title and
        // one device, SN2001.
        InteractiveLargeScreenActivity recorders = openList(R.id.activity_central_control_courseware_button);
        assertEquals(app.getString(R.string.record_and_broadcast), recorders.titleText.getText().toString());
        assertEquals(1, recorders.deviceRecycler.getChildCount());
        assertTrue(text(recorders.deviceRecycler.getChildAt(0), R.id.tv_device_service_code).contains("SN2001"));
    }

    @Test
    public void runningDeviceOpensItsControlScreen() throws Exception {
        InteractiveLargeScreenActivity list = openList(R.id.activity_central_control_interactive_button);
        // Card 1 is not running, so tapping it must start nothing; card 0 starts
        // ScreenControlActivity with SN1001 in its bean.
        list.deviceRecycler.getChildAt(1).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        list.deviceRecycler.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenControlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN1001", ((CentralControlCardBean) next.getSerializableExtra("bean")).getEquipmentSn());
    }

    @Test
    public void detailsShowTheDeviceInformation() throws Exception {
        InteractiveLargeScreenActivity list = openList(R.id.activity_central_control_interactive_button);
        list.deviceRecycler.getChildAt(0).findViewById(R.id.toggle_expand).performClick();
        TeacherSession.until(() -> ShadowDialog.getLatestDialog() instanceof EquipmentDialog);
        // The equipment dialog's Android version text must contain 11.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.android_version).contains("11"));
    }

    @Test
    public void quickLockPasswordNeedsSixCharactersAndShowsOnTheCard() throws Exception {
        InteractiveLargeScreenActivity list = openList(R.id.activity_central_control_interactive_button);
        list.deviceRecycler.getChildAt(0).findViewById(R.id.iv_no_lock_password).performClick();
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        // Confirm stays disabled with empty input and with five characters; six characters are
        // then sent and must appear on the server and on the card.
        assertFalse(dialog.confirmButton.isEnabled());
        dialog.inputField.setText("abc12");
        assertFalse(dialog.confirmButton.isEnabled());
        dialog.inputField.setText("abc123");
        dialog.confirmButton.performClick();
        TeacherSession.until(() -> "abc123".equals(device("SN1001").get("lockPassword").getAsString()));
        TeacherSession.until(() -> text(list.deviceRecycler.getChildAt(0), R.id.lock_view).contains("abc123"));
    }

    @Test
    public void enablingAnOfflineDeviceShowsItRunning() throws Exception {
        InteractiveLargeScreenActivity list = openList(R.id.activity_central_control_interactive_button);
        // Card 1 is SN3001, shown as not connected; tapping its icon must set status 1 on the
        // server and hide the icon.
        View card = list.deviceRecycler.getChildAt(1);
        assertEquals(app.getString(R.string.no_connect_net), text(card, R.id.tv_device_running_info));
        card.findViewById(R.id.not_connect_status_image).performClick();
        TeacherSession.until(() -> device("SN3001").get("status").getAsInt() == 1);
        TeacherSession.until(() -> list.deviceRecycler.getChildAt(1).findViewById(R.id.not_connect_status_image).getVisibility() == View.GONE);
        // Restores status 2 so later tests see SN3001 offline again.
        device("SN3001").addProperty("status", 2);
    }

    @Test
    public void backFromADeviceEachDeviceShowsOnce() throws Exception {
        signIn();
        List<JsonObject> more = new ArrayList<>();
        // Twenty copies of SN3001, serials SN90 to SN919, plus the two listed devices make 22
        // after the refresh.
        for (int i = 0; i < 20; i++) {
            more.add(device("SN3001").deepCopy());
            more.get(i).addProperty("equipmentSn", "SN9" + i);
        }
        TestServer.server.coll("devices").addAll(more);
        ActivityController<InteractiveLargeScreenActivity> c = listController(R.id.activity_central_control_interactive_button);
        TeacherSession.pull(c.get().refreshLayout, -300);
        TeacherSession.until(() -> c.get().devices.size() == 22);
        // Opening a device and coming back must reload to 20 entries rather than grow past the 22
        // already held.
        c.get().deviceRecycler.getChildAt(0).performClick();
        c.pause().resume();
        TeacherSession.until(() -> c.get().devices.size() == 20);
        // Removes the copies so later tests see only the seeded devices.
        TestServer.server.coll("devices").removeAll(more);
    }
}

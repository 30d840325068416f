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

import app.dialog.EquipmentDialog;
import app.dialog.InputDialog;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.bean.UserDetailBean;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.TestServer;

// Central control device list; its static helpers serve the other device screen tests.
@RunWith(RobolectricTestRunner.class)
public class InteractiveLargeScreenActivityTest {

    static final Application app = RuntimeEnvironment.getApplication();

    /** Points the app at the stand-in server and signs in the seeded teacher. */
    static void signIn() throws Exception {
        TestServer.usePrivateServer();
        TestServer.server.tokens.put("tk-t7", "t-0001");
        UserBean user = UserBean.getInstance();
        user.setToken("tk-t7");
        user.setUuid("t-0001");
        UserDetailBean detail = new UserDetailBean();
        detail.setSchoolId("school-1");
        user.setDetailBean(detail);
    }


    static JsonObject device(String sn) {
        for (JsonObject d : TestServer.server.coll("devices")) if (d.get("equipmentSn").getAsString().equals(sn)) return d;
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the hub, taps a button and starts the list it asks for. */
    static InteractiveLargeScreenActivity openList(int button) throws Exception {
        signIn();
        CentralControlActivity hub = Robolectric.buildActivity(CentralControlActivity.class).setup().get();
        hub.findViewById(button).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        InteractiveLargeScreenActivity list = Robolectric.buildActivity(InteractiveLargeScreenActivity.class, intent).setup().get();
        TeacherSession.until(() -> !list.devices.isEmpty() && list.floors.size() > 1);
        return list;
    }

    @Test
    public void screensListByFloorAndRecordersApart() throws Exception {
        InteractiveLargeScreenActivity list = openList(R.id.activity_central_control_interactive_button);
        assertEquals(2, list.deviceRecycler.getChildCount());
        assertEquals("Room 101", text(list.deviceRecycler.getChildAt(0), R.id.room_name_view));
        assertEquals("Building B", text(list.floorList.getChildAt(2), R.id.tv_item_name));

        list.floorList.getChildAt(2).performClick();
        TeacherSession.until(() -> list.devices.size() == 1);
        assertEquals("Room 301", text(list.deviceRecycler.getChildAt(0), R.id.room_name_view));

        InteractiveLargeScreenActivity recorders = openList(R.id.activity_central_control_courseware_button);
        assertEquals(app.getString(R.string.record_and_broadcast), recorders.titleText.getText().toString());
        assertEquals(1, recorders.deviceRecycler.getChildCount());
        assertTrue(text(recorders.deviceRecycler.getChildAt(0), R.id.tv_device_service_code).contains("SN2001"));
    }

    @Test
    public void runningDeviceOpensItsControlScreen() throws Exception {
        InteractiveLargeScreenActivity list = openList(R.id.activity_central_control_interactive_button);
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
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.android_version).contains("11"));
    }

    @Test
    public void quickLockPasswordNeedsSixCharactersAndShowsOnTheCard() throws Exception {
        InteractiveLargeScreenActivity list = openList(R.id.activity_central_control_interactive_button);
        list.deviceRecycler.getChildAt(0).findViewById(R.id.iv_no_lock_password).performClick();
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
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
        View card = list.deviceRecycler.getChildAt(1);
        assertEquals(app.getString(R.string.no_connect_net), text(card, R.id.tv_device_running_info));
        card.findViewById(R.id.not_connect_status_image).performClick();
        TeacherSession.until(() -> device("SN3001").get("status").getAsInt() == 1);
        TeacherSession.until(() -> list.deviceRecycler.getChildAt(1).findViewById(R.id.not_connect_status_image).getVisibility() == View.GONE);
        device("SN3001").addProperty("status", 2);
    }

    @Test
    public void informationDeliveryOpensFromTheScreenList() throws Exception {
        InteractiveLargeScreenActivity list = openList(R.id.activity_central_control_interactive_button);
        list.secondaryButton.performClick();
        assertEquals(InformationDeliveryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

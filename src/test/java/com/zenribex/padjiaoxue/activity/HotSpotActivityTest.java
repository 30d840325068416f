/*
 * Checks HotSpotActivity for device SN1001 with a signed-in token. With the hotspot switch on, a
 * five-character password must show the error view and nothing finishes. An eight-character one
 * must reach the TestServer, which then holds wifiSwitch 1 and that password on the device record.
 * The screen must then finish with the modify_success toast.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlDetailBean;
import com.zenribex.padjiaoxue.bean.UserBean;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class HotSpotActivityTest {

    @Test
    public void enablingSendsAnEightCharacterPasswordAndRefusesFive() throws Exception {
        TestServer.usePrivateServer();
        // The server maps tok-t8 to user t-0001, and UserBean carries the same token, so the
        // activity's requests use a token the server has registered.
        TestServer.server.tokens.put("tok-t8", "t-0001");
        UserBean.getInstance().setToken("tok-t8");
        CentralControlDetailBean bean = new CentralControlDetailBean();
        bean.setEquipmentSn("SN1001");
        // The bean given to the activity names the device only by its serial, SN1001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotSpotActivity.class).putExtra("bean", bean);
        HotSpotActivity activity = Robolectric.buildActivity(HotSpotActivity.class, intent).setup().get();

        // The switch is turned on first, so the confirm below is an enable request that carries a
        // password.
        activity.findViewById(R.id.wl_switch).performClick();
        EditText pass = activity.findViewById(R.id.et_pass);
        pass.setText("abc12");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_error).getVisibility());

        pass.setText("abc_1234");
        activity.findViewById(R.id.btn_confirm).performClick();
        // First device record; the assertions expect SN1001's new values on it.
        JsonObject device = TestServer.server.coll("devices").get(0);
        // Waits for the screen to finish before reading the record, since the update arrives after
        // the click returns.
        TeacherSession.until(activity::isFinishing);
        assertEquals(1, device.get("wifiSwitch").getAsInt());
        assertEquals("abc_1234", device.get("wifiPassword").getAsString());
        assertEquals(activity.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Shows one centrally controlled device and sends control requests for it. The device card arrives
 * as the "bean" intent extra, and loadDetail fetches that device's detail by serial number into
 * detailBean. Later requests and the screens opened from onClick all read detailBean. onCreate
 * loads with switch update on and onResume reloads without it, so the USB, dormancy and lock
 * switches are set from the server once and get their listener only after that first load
 * succeeds. Power off and restart go through a confirm dialog before doControl posts, and the
 * enable switch confirms inline before it posts.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import app.listeners.ScreenControlFinishCallback;
import app.listeners.ScreenControlNameCallback;
import app.listeners.ScreenControlStatusCallback;
import app.listeners.ScreenControlToastCallback;
import app.net.ApiClient;
import app.dialog2.ConfirmDialog;
import app.http.callback.ApiCallback;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;
import com.zenribex.padjiaoxue.bean.CentralControlDetailBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenControlActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final int DEFAULT_FLAG = 0;
    public TextView titleView;
    public UserBean user;
    public CentralControlCardBean cardBean;
    public CentralControlDetailBean detailBean;
    /**
     * enableSwitch gets its listener in onCreate; the other three get theirs only in
     * updateSwitches.
     */
    public Switch usbSwitch, enableSwitch, dormancySwitch, lockSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_control;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.top_title).findViewById(R.id.top_title_name);

        findViewById(R.id.top_title_finish).setOnClickListener(this);
        lockSwitch = (Switch) findViewById(R.id.lock_switch);
        usbSwitch = (Switch) findViewById(R.id.usb_switch);
        enableSwitch = (Switch) findViewById(R.id.enable_switch);

        enableSwitch.setOnCheckedChangeListener(this);
        findViewById(R.id.btn_off).setOnClickListener(this);
        findViewById(R.id.btn_restart).setOnClickListener(this);
        findViewById(R.id.btn_hot_spot).setOnClickListener(this);
        dormancySwitch = (Switch) findViewById(R.id.dormancy_switch);

        findViewById(R.id.btn_timing_lock).setOnClickListener(this);
        findViewById(R.id.btn_timing_power_on_off).setOnClickListener(this);
        findViewById(R.id.btn_timing_clear).setOnClickListener(this);
        findViewById(R.id.set_unlock_pwd).setOnClickListener(this);

        user = UserBean.getInstance();
        // onResume runs right after onCreate, so startup sends two detail requests; only this one,
        // with loadSwitch true, sets the switches.
        loadDetail(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes detailBean, for example after returning from a timing or password screen,
        // without touching switch states or listeners.
        loadDetail(false);
    }

    /**
     * 获取详情数据
     */
    public final void loadDetail(final boolean loadSwitch) {
        // The card is read again from the intent on each call, and its serial is sent both in the
        // query string and as JSON params.
        cardBean = (CentralControlCardBean) getIntent().getSerializableExtra("bean");
        titleView.setText(R.string.centralizedControlDeviceDetail);

        HashMap<String, Object> map = new HashMap<>();
        map.put("equipmentSn", cardBean.getEquipmentSn());
        String url = CommonUtils.builderOf("/edu/operation/getTimingTask?equipmentSn=").append(cardBean.getEquipmentSn()).toString();
        // loadSwitch is passed to ApiClient.get as well as deciding below whether the switches are
        // updated.
        ApiClient.get(context, url, user.getToken(), CommonUtils.toJsonParams(map), loadSwitch, new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject dataObject = null;
                try {
                    // A response without a "data" object is ignored; only JSONException is
                    // caught here.
                    dataObject = new JSONObject(response.body()).optJSONObject("data");
                    if (dataObject == null) {
                        return;
                    }
                    CentralControlDetailBean bean = new Gson().fromJson(dataObject.toString(), CentralControlDetailBean.class);
                    detailBean = bean;
                    if (loadSwitch) {
                        ScreenControlActivity.updateSwitches(ScreenControlActivity.this, bean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Checked states are set before the listeners are attached, so these setChecked calls don't
     * reach onCheckedChanged and send control requests. USB and dormancy are on when their field
     * is 1; lock is on only when equipmentStatus is 4, so a status of 3 leaves it off. Because
     * this runs after detailBean is assigned, the listener cases for these three switches can read
     * detailBean without a null check.
     */
    public static void updateSwitches(ScreenControlActivity activity, CentralControlDetailBean bean) {
        activity.usbSwitch.setChecked(bean.getUsbSwitch() == 1);
        activity.dormancySwitch.setChecked(bean.getDormancySwitch() == 1);
        activity.lockSwitch.setChecked(bean.getEquipmentStatus() == 4);
        activity.lockSwitch.setOnCheckedChangeListener(activity);
        activity.usbSwitch.setOnCheckedChangeListener(activity);
        activity.dormancySwitch.setOnCheckedChangeListener(activity);
    }

    /**
     * 关机或重启
     */
    public final void confirmAndControl(final String deviceName, final String action) {
        // deviceName fills the format_sure_control text and is handed on to doControl and its
        // callback; action is sent exactly as given.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.showContentText(String.format(getString(R.string.format_sure_control), deviceName));
        dialog.listener = new ConfirmDialog.Listener() {
            @Override
            public void onKnow() {

            }

            @Override
            public void onConfirm() {
                doControl(deviceName, action);
            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * 发送关机或重启请求
     */
    private void doControl(final String deviceName, String action) {
        // Confirming before the detail has loaded sends nothing.
        if (detailBean == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("equipmentSns", detailBean.getEquipmentSn());
        map.put("typeId", 1);
        map.put("action", action);
        // The same values travel in the query string and as JSON params; restart on serial SN
        // gives "...controlONOFF?equipmentSns=SN&typeId=1&action=reset".
        String url = "/edu/operation/controlONOFF?equipmentSns=" + map.get("equipmentSns") + "&typeId=1&action=" + action;
        ApiClient.post(context, url, user.getToken(), CommonUtils.toJsonParams(map), new ScreenControlNameCallback(this, deviceName));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        String url = null;
        switch (buttonView.getId()) {

            case R.id.enable_switch:
                // Only turning the switch on asks for confirmation; turning it off sends no
                // request.
                if (isChecked) {
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    String deviceName = getString(R.string.equipment_sn);
                    dialog.showContentText(String.format(getString(R.string.format_sure_control), deviceName));
                    dialog.listener = new ConfirmDialog.Listener() {

                        @Override
                        public void onKnow() {

                        }

                        @Override
                        public void onConfirm() {
                            if (detailBean == null) {
                                // Resetting the switch fires this listener again with isChecked
                                // false, which does nothing in this case.
                                enableSwitch.setChecked(false);
                                return;
                            }
                            HashMap<String, Object> map = new HashMap<>();
                            String[] list = new String[1];
                            list[0] = detailBean.getEquipmentSn();
                            // The serial goes into a one-element array as eduIdList, sent with
                            // status 2.
                            map.put("eduIdList", list);
                            map.put("status", 2);
                            String url = "/edu/operation/setEquipmentEnable";
                            ApiClient.post(context, url, user.getToken(), CommonUtils.toJsonParams(map), new ScreenControlFinishCallback(ScreenControlActivity.this));
                        }

                        @Override
                        public void onCancel() {
                            // Unchecking here re-enters onCheckedChanged with false, which this
                            // case ignores, so cancelling sends nothing.
                            enableSwitch.setChecked(false);
                        }
                    };
                }
                break;
            case R.id.usb_switch: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("equipmentSn", detailBean.getEquipmentSn());
                // A checked switch sends action enable, for example
                // "...controlUSB?equipmentSn=SN&action=enable".
                map.put("action", isChecked ? "enable" : "disable");
                url = "/edu/operation/controlUSB?equipmentSn=" + map.get("equipmentSn") + "&action=" + map.get("action");
                // isChecked is handed to the callback together with the activity.
                ApiClient.post(context, url, user.getToken(), CommonUtils.toJsonParams(map), new ScreenControlStatusCallback(this, isChecked));
                break;
            }
            case R.id.dormancy_switch: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("equipmentSn", detailBean.getEquipmentSn());
                map.put("action", isChecked ? "enable" : "disable");
                String url2 = "/edu/operation/controlDormancy?equipmentSn=" + map.get("equipmentSn") + "&action=" + map.get("action");

                ApiClient.post(context, url2, user.getToken(), CommonUtils.toJsonParams(map), new ScreenControlToastCallback(this));
                break;
            }
            case R.id.lock_switch: {
                // Locking needs a stored unlock password; without one the switch is turned back
                // off and no request is sent.
                if (TextUtils.isEmpty(detailBean.getLockPassword())) {
                    CommonUtils.showToast(context, R.string.unlock_password_not_set);
                    lockSwitch.setChecked(false);
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("equipmentSn", detailBean.getEquipmentSn());
                    // A checked switch sends "lock" and a cleared one sends "unlock".
                    map.put("action", isChecked ? "lock" : "unlock");
                    String url2 = "/edu/operation/controlLock?equipmentSn=" + detailBean.getEquipmentSn() + "&action=" + map.get("action");
                    ApiClient.post(context, url2, user.getToken(), CommonUtils.toJsonParams(map), new ScreenControlStatusCallback(this, isChecked));
                }
                break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.set_unlock_pwd: {
                Intent intent = new Intent(context, SetUnlockPwdActivity.class);
                // Extra keys differ: the password and hot-spot screens get "bean" and the timing
                // screens get "detailBean". Each receives detailBean as it is at click time.
                intent.putExtra("bean", detailBean);
                startActivity(intent);

                break;
            }
            case R.id.btn_timing_clear: {
                Intent intent = new Intent(context, TimingClearActivity.class);
                intent.putExtra("detailBean", detailBean);
                startActivity(intent);

                break;
            }
            case R.id.btn_timing_power_on_off: {

                Intent intent = new Intent(context, TimingPowerOnOffActivity.class);
                intent.putExtra("detailBean", detailBean);
                startActivity(intent);
                break;
            }
            case R.id.btn_timing_lock: {
                Intent intent = new Intent(context, TimingLockScreenActivity.class);
                intent.putExtra("detailBean", detailBean);
                startActivity(intent);
                break;
            }
            case R.id.btn_hot_spot: {
                Intent intent = new Intent(context, HotSpotActivity.class);
                intent.putExtra("bean", detailBean);
                startActivity(intent);
                break;
            }
            case R.id.btn_restart:
                // Restart is sent as action "reset" and power off as "off".
                confirmAndControl(getString(R.string.restart), "reset");
                break;
            case R.id.btn_off:
                confirmAndControl(getString(R.string.off), "off");
                break;
            case R.id.top_title_finish:
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Control screen for one recording machine, which arrives as a CentralControlCardBean in the
 * "bean" intent extra. Power-off and reboot each open a confirm dialog, and a
 * ControlSwitchDialogListener then carries the "off" or "reset" command. The switch asks for
 * confirmation when turned on: cancelling turns it back off, and confirming posts an enable
 * request with the machine's serial number and status 2. The timing-set entry forwards the same
 * bean to RecordMachineTimingSetActivity.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import app.util.CommonUtils;
import app.dialog2.ConfirmDialog;
import app.listeners.ControlSwitchDialogListener;
import app.listeners.RecordMachineFinishCallback;
import app.net.ApiClient;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.HashMap;

public class RecordMachineBasicSetActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleText;
    public Switch enableSwitch;
    /**
     * Taken from the launching intent. executeEnable and the timing-set click read it, so the
     * extra must be present.
     */
    public CentralControlCardBean machineCard;
    public UserBean currentUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_central_control_machine_basic_set;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View titleLayout = findViewById(R.id.layout_title);
        titleText = titleLayout.findViewById(R.id.text_title);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.text_power_off).setOnClickListener(this);
        findViewById(R.id.text_reboot).setOnClickListener(this);
        findViewById(R.id.text_timing_set).setOnClickListener(this);
        enableSwitch = findViewById(R.id.switch_button);
        enableSwitch.setOnCheckedChangeListener(this);
        titleText.setText(R.string.text_clkz);
        Intent intent = getIntent();
        CentralControlCardBean bean = (CentralControlCardBean) intent.getSerializableExtra("bean");
        machineCard = bean;
        currentUser = UserBean.getInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_power_off:
                getString(R.string.immediately_shutdown);
                String command = "off";
                String name = getString(R.string.text_close);
                // The command string ("off" or "reset") is passed through to the dialog listener,
                // and the localized name is what the user sees.
                sendCommand(command, name);
                break;
            case R.id.text_reboot:
                getString(R.string.immediately_restart);
                command = "reset";
                name = getString(R.string.text_reboot);
                sendCommand(command, name);
                break;
            case R.id.text_timing_set:
                // The same bean is forwarded so the timing screen acts on this machine.
                Intent intent = new Intent(context, RecordMachineTimingSetActivity.class);
                intent.putExtra("bean", machineCard);
                startActivity(intent);
                break;
        }
    }

    /**
     * Nothing is sent here. Only the dialog is shown, and the listener is handed this activity,
     * the name and the command.
     */
    public final void sendCommand(final String command, final String name) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        // The localized name is put into the shared "are you sure" template, so power-off and
        // reboot use one prompt format.
        String format = String.format(getString(R.string.text_are_you_sure_to_endure), name);
        confirmDialog.showContentText(format);
        confirmDialog.listener = new ControlSwitchDialogListener(this, name, command);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only switching on asks for confirmation. Switching off, including the reset done in
        // onCancel, does nothing here.
        if (isChecked) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            String name = getString(R.string.jy);
            String format = String.format(getString(R.string.text_are_you_sure_to_endure), name);
            confirmDialog.showContentText(format);
            confirmDialog.listener = new ConfirmDialog.Listener() {
                @Override
                public void onCancel() {
                    // Unchecking re-enters onCheckedChanged with false, which skips the dialog, so
                    // cancelling does not loop.
                    enableSwitch.setChecked(false);
                }

                @Override
                public void onConfirm() {
                    executeEnable();
                }

                @Override
                public void onKnow() {

                }
            };
        }
    }

    /**
     * Posts one serial number in eduIdList with status 2 and the user's token.
     * RecordMachineFinishCallback, built with this activity, handles the reply.
     */
    private void executeEnable() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("eduIdList", new String[]{machineCard.getEquipmentSn()});
        params.put("status", 2);
        ApiClient.postWithToken(context, "/edu/operation/setEquipmentEnable",
                currentUser.getToken(), CommonUtils.toJson(params), new RecordMachineFinishCallback(this));
    }
}

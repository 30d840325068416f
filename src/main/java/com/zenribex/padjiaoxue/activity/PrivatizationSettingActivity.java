/*
 * Lets the user choose between the public server and a private server address, and stores that
 * choice in the "sp_platform" preferences. onCreate reads the saved flag and address back into the
 * radio group and edit field. The privatizationEnabled field, set by onCheckedChanged, decides
 * whether the address row is shown, whether confirm needs non-empty text, and what confirm does.
 * Choosing public saves and closes at once. Choosing private first points HttpApi at the typed
 * address and sends a test GET; a PrivatizationSaveCallback built with this activity handles the
 * reply.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.util.StoragePaths;
import app.listeners.PrivatizationSaveCallback;
import app.listeners.PrivatizationTextWatcher;

import com.zenribex.padjiaoxue.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.HashMap;

public class PrivatizationSettingActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleText;
    public TextView confirmButton;
    public Group addressGroup;
    public RadioGroup radioGroup;
    public RadioButton publicRadio;
    public RadioButton privateRadio;
    public EditText addressEdit;
    /**
     * Mirrors the selected radio button. It is written only by onCheckedChanged and read by
     * updateConfirmState, saveSettings and the confirm click.
     */
    public boolean privatizationEnabled = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privatization_setting;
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
        confirmButton = findViewById(R.id.text_confirm);
        confirmButton.setOnClickListener(this);
        addressGroup = findViewById(R.id.group_address);
        publicRadio = findViewById(R.id.radio_public);
        privateRadio = findViewById(R.id.radio_private);
        addressEdit = findViewById(R.id.edit_address);
        radioGroup = findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this);
        titleText.setText(R.string.text_privatization_setting);
        addressEdit.addTextChangedListener(new PrivatizationTextWatcher(this));

        // The radio listener is registered above, so checking a button here runs onCheckedChanged.
        // That sets privatizationEnabled and the address row's visibility again from the selected
        // button.
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_platform", MODE_PRIVATE);
        privatizationEnabled = sharedPreferences.getBoolean("isPrivatiza", false);
        if (privatizationEnabled) {
            privateRadio.setChecked(true);
        } else {
            publicRadio.setChecked(true);
        }
        // The address is filled in after the radio check, so onCheckedChanged judged an empty
        // field. This setText also fires the text watcher added above.
        String url = sharedPreferences.getString("address", "");
        addressEdit.setText(url);
    }

    public final void updateConfirmState() {
        if (privatizationEnabled) {
            int length = addressEdit.getText().toString().length();
            if (length > 0) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        } else {
            confirmButton.setEnabled(true);
        }
    }

    /**
     * commit writes synchronously, so the values are stored before the public branch of onClick
     * calls finish.
     */
    public final void saveSettings() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_platform", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The address is written only in private mode. Switching to public keeps the last stored
        // address, which onCreate restores into the field next time.
        if (privatizationEnabled) {
            edit.putString("address", addressEdit.getText().toString());
        }
        edit.putBoolean("isPrivatiza", privatizationEnabled);
        edit.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than radio_public counts as private. Private mode shows the address row and
        // lets updateConfirmState decide, because an empty address must block confirm.
        if (checkedId == R.id.radio_public) {
            privatizationEnabled = false;
            addressGroup.setVisibility(View.GONE);
            confirmButton.setEnabled(true);
        } else {
            privatizationEnabled = true;
            addressGroup.setVisibility(View.VISIBLE);
            updateConfirmState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            default:
                // Every click other than back lands here, and only the confirm button is wired
                // besides back. The private branch does not save or finish here. Both are left to
                // the callback given this activity.
                if (privatizationEnabled) {
                    HttpApi.setBaseUrl(addressEdit.getText().toString());
                    HashMap<String, String[]> map = new HashMap<>();
                    // The probe request carries an empty parameter map and goes to the fixed test
                    // path on the base URL just set.
                    String url = StoragePaths.TEST_SERVER_PATH;
                    HttpApi.get(url, map, new StringCallback(context,
                            new PrivatizationSaveCallback(this)));
                } else {
                    HttpApi.setBaseUrl(null);
                    saveSettings();
                    finish();
                }
                break;
        }
    }
}

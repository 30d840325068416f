/*
 * Edits the user's display name. onResume fills the field from the UserBean singleton and sets the
 * save button's state. A save click posts userId, mobile and the trimmed name to the account
 * endpoint with ModifyNameResultCallback. Save stays enabled only while the trimmed text is
 * non-empty.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.ModifyNameResultCallback;
import app.listeners.NameLengthWatcher;
import app.net.ApiClient;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class ModifyNameActivity extends BaseActivity implements View.OnClickListener {

    public EditText nameInput;
    public ImageView clearButton;
    public TextView titleView, saveButton;
    /**
     * Threshold for the trimmed name length; only lengths above it count as a name.
     */
    public static final int DEFAULT_INT = 0x00;
    public UserBean user;

    /**
     * Example: "  " trims to length 0, so save turns gray, can't be clicked or enabled, and the
     * clear icon hides; "Li" trims to 2 and reverses all four settings.
     */
    public final void updateSaveButtonState() {
        if (nameInput.getText().toString().trim().length() > DEFAULT_INT) {
            saveButton.setTextColor(getColor(R.color.modify_save_color));
            saveButton.setClickable(true);
            saveButton.setEnabled(true);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setTextColor(getColor(R.color.modify_save_color_gray));
            saveButton.setClickable(false);
            saveButton.setEnabled(false);
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_title_left) {
            this.finish();
        } else if (id == R.id.iv_clear) {
            nameInput.setText("");
        } else if (id == R.id.tv_save) {
            HashMap<String, String> paramMap = new HashMap<>();
            // The token is read from the "sp_user" preferences under "userToken" rather than from
            // UserBean, and it is null when that key is absent.
            SharedPreferences spLong = context.getSharedPreferences("sp_user", Context.MODE_PRIVATE);

            UserBean instance = UserBean.getInstance();
            paramMap.put("userId", instance.getUuid());
            // The mobile field is filled from the UserBean username.
            paramMap.put("mobile", instance.getUsername());
            paramMap.put("name", nameInput.getText().toString().trim());
            ApiClient.postWithToken(context, "/user/edu/cloud/mod/account", spLong.getString("userToken", null), new JSONObject(paramMap).toString(), new ModifyNameResultCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBarHeight();
        View viewById = findViewById(R.id.include_top);
        titleView = viewById.findViewById(R.id.titlea);

        clearButton = findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        saveButton = findViewById(R.id.tv_save);
        nameInput = findViewById(R.id.et_username);
        saveButton.setOnClickListener(this);

        viewById = findViewById(R.id.include_top);
        viewById.findViewById(R.id.btn_title_left).setOnClickListener(this);
        nameInput.addTextChangedListener(new NameLengthWatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        titleView.setText(R.string.modify_name);
        user = UserBean.getInstance();
        // This runs on every resume, so any text typed before the activity was paused is replaced
        // by the stored name.
        nameInput.setText(user.getName());
        // Called after setText so that the button and the clear icon match the loaded name.
        updateSaveButtonState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.modify_name_activity;
    }

    @Override
    public void initView() {

    }
}

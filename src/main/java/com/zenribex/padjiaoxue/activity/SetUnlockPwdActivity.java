/*
 * Lets the user set a device's unlock password and posts it to the lock control endpoint. onCreate
 * wires the views, limits input to six characters through the filters, attaches
 * UnlockPwdInputWatcher and fills in any stored password from the "bean" extra. onClick then
 * handles closing, clearing, toggling visibility and submitting. passwordVisible records which of
 * the two password input types the field currently uses.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.SetUnlockPwdCallback;
import app.listeners.UnlockPwdInputWatcher;
import app.net.AlphanumericInputFilter;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlDetailBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.HashMap;

public class SetUnlockPwdActivity extends BaseActivity implements View.OnClickListener {
    public EditText passwordInput;
    public ImageView clearButton;
    public ImageView visibilityButton;
    public Button submitButton;
    public CentralControlDetailBean detailBean;
    public TextView titleView;
    /**
     * Starts false to match the hidden-password input type set in onCreate.
     */
    public boolean passwordVisible = false;
    public UserBean user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_unlock_pwd;

    }

    @Override
    public void initView() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.top_title).findViewById(R.id.top_title_name);

        findViewById(R.id.top_title_finish).setOnClickListener(this);
        submitButton = findViewById(R.id.submit_btn);
        clearButton = findViewById(R.id.clear_btn);
        visibilityButton = findViewById(R.id.btn_visibility);
        passwordInput = findViewById(R.id.unlock_password);
        visibilityButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Attached before the prefill below, so the watcher also sees the stored password put in
        // by setText.
        passwordInput.addTextChangedListener(new UnlockPwdInputWatcher(this));

        titleView.setText(R.string.setUnlockPassword);

        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Filters apply in array order, AlphanumericInputFilter first and then the six-character
        // limit. They also apply to the setText prefill below, so a stored password longer than
        // six characters is cut to six.
        InputFilter[] inputFilters = {new AlphanumericInputFilter(), new InputFilter.LengthFilter(6)};
        passwordInput.setFilters(inputFilters);

        user = UserBean.getInstance();
        // Reads the "bean" extra, the key ScreenControlActivity uses when it opens this screen.
        detailBean = (CentralControlDetailBean) getIntent().getSerializableExtra("bean");
        if (!TextUtils.isEmpty(detailBean.getLockPassword())) {
            passwordInput.setText(detailBean.getLockPassword());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.top_title_finish:
                finish();
                break;
            case R.id.clear_btn:
                // Clearing to empty text goes through the watcher like any other edit.
                passwordInput.setText("");
                break;
            case R.id.btn_visibility: {
                passwordVisible = !passwordVisible;
                // The text length is saved so the cursor can be put back at the end after the
                // input type changes; with 4 characters it lands after the fourth.
                int selectionStart = passwordInput.getText().length();
                if (passwordVisible) {
                    visibilityButton.setImageResource(R.drawable.btn_eye_opened);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    visibilityButton.setImageResource(R.drawable.btn_eye_closed);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                passwordInput.setSelection(selectionStart);
                break;
            }
            case R.id.submit_btn: {
                // Enabled only at 6 characters (UnlockPwdInputWatcher).
                final String password = passwordInput.getText().toString();
                HashMap<String, Object> map = new HashMap<>();
                map.put("equipmentSn", detailBean.getEquipmentSn());
                map.put("action", "pwd");
                map.put("password", password);
                // Same controlLock endpoint as the lock switch, with action "pwd". The password
                // goes in the body only, e.g. "...controlLock?equipmentSn=SN&action=pwd".
                String url = "/edu/operation/controlLock?equipmentSn=" + detailBean.getEquipmentSn() + "&action=pwd";
                // The typed password is also handed to SetUnlockPwdCallback together with the
                // activity.
                ApiClient.post(context, url, user.getToken(), CommonUtils.toJsonParams(map), new SetUnlockPwdCallback(this, password));
                break;
            }
            default:
                break;
        }
    }




}

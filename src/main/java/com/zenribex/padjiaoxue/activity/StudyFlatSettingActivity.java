/*
 * Shows the pad settings menu for the class passed in the "bean" extra. Each time the screen
 * resumes it fetches that class's stored settings, the eye-protection switch posts its new state
 * as soon as it changes, and four rows open sub-screens. Each sub-screen receives settingBean
 * under the "settingBean" extra, and openSettingPage ensures that value is non-null.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import app.util.CommonUtils;
import app.listeners.StudySettingLoadCallback;
import app.listeners.StudySettingSavedCallback;
import app.net.ApiClient;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.StudyFlatItemBean;
import com.zenribex.padjiaoxue.bean.StudyFlatPadSettingBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.HashMap;

public class StudyFlatSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public UserBean userBean;
    public TextView titleView;
    public StudyFlatItemBean itemBean;
    public Switch eyeSwitch;
    /**
     * Starts as null; openSettingPage falls back to a bean that carries only the class ID.
     */
    public StudyFlatPadSettingBean settingBean;

    @Override
    public int getLayoutId() {
        return R.layout.study_flat_seeting;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        userBean = UserBean.getInstance();
        View headerView = findViewById(R.id.header_layout);
        titleView = headerView.findViewById(R.id.title_tv);
        findViewById(R.id.back_button).setOnClickListener(this);
        eyeSwitch = findViewById(R.id.eye_switch);
        findViewById(R.id.time_item).setOnClickListener(this);
        findViewById(R.id.camre_item).setOnClickListener(this);
        findViewById(R.id.net_item).setOnClickListener(this);
        findViewById(R.id.other_item).setOnClickListener(this);
        eyeSwitch.setOnCheckedChangeListener(this);
        // The "bean" extra must be present, because its class name and ID are read without null
        // checks.
        itemBean = (StudyFlatItemBean) getIntent().getSerializableExtra("bean");
        titleView.setText(itemBean.getClassName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This request runs on every resume, including a return from a sub-screen, so the settings
        // are read again after each visit to one.
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", itemBean.getClassId());
        ApiClient.postWithToken(context, "/edu/operationpad/sel/pad/settings", userBean.getToken(), CommonUtils.toJson(params), new StudySettingLoadCallback(StudyFlatSettingActivity.this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.time_item:
                openSettingPage(StudyFlatSetTimeActivity.class);
                break;
            case R.id.net_item:
                openSettingPage(StudyFlatNetWorkActivity.class);
                break;
            case R.id.camre_item:
                openSettingPage(StudyFlatApplyActivity.class);
                break;
            case R.id.other_item:
                openSettingPage(StudyFlatBasicSettingActivity.class);
                break;
        }
    }

    public final void openSettingPage(Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        // Creates a bean with only the class ID, so the child screen never receives a null extra
        // when nothing has been assigned yet.
        if (settingBean == null) {
            settingBean = new StudyFlatPadSettingBean();
            settingBean.setClassId(itemBean.getClassId());
        }
        // Uses the same key that StudyFlatSetTimeActivity reads in its onCreate.
        intent.putExtra("settingBean", settingBean);
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Fires on every change of checked state, including changes made with setChecked in code,
        // and each change posts a request. The class goes as a one-element array, and the state is
        // sent as 1 for on and 0 for off.
        HashMap<String, Object> params = new HashMap<>();
        params.put("classIds", new String[]{itemBean.getClassId()});
        params.put("protectEye", b ? 1 : 0);
        ApiClient.postWithToken(context, "/edu/operationpad/set/pad/eye", UserBean.getInstance().getToken(), CommonUtils.toJson(params), new StudySettingSavedCallback(StudyFlatSettingActivity.this));
    }
}

/*
 * Shows four switches for a class pad's app settings, seeded from the StudyFlatPadSettingBean
 * passed in the settingBean extra. Each toggle writes 1 or 0 into the matching field of that same
 * bean and then posts all four values with the bean's class id. Every save therefore sends the
 * full current state, and a toast confirms success.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import app.http.callback.ApiCallback;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.StudyFlatPadSettingBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 班牌应用设置
 */
public class StudyFlatApplyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public TextView titleView;
    public UserBean userBean;
    public Switch appInstallSwitch,docManSwitch,picUseSwitch,browserSwitch;
    public StudyFlatPadSettingBean settingBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flat_apply;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userBean = UserBean.getInstance();
        View title = findViewById(R.id.flat_manage_title_bar);
        titleView = title.findViewById(R.id.title_bar_title);
        findViewById(R.id.title_bar_back).setOnClickListener(this);

        // View ids and fields do not line up by name: switch_keep_screen_on drives browser,
        // switch_keep_screen_bright drives picUse, switch_sleep_strategy drives docMan and
        // switch_update_settings drives appInstall.
        browserSwitch = findViewById(R.id.switch_keep_screen_on);
        picUseSwitch = findViewById(R.id.switch_keep_screen_bright);
        docManSwitch = findViewById(R.id.switch_sleep_strategy);
        appInstallSwitch = findViewById(R.id.switch_update_settings);

        titleView.setText(R.string.face_title);

        // The extra must be present, because the lines below read it without a null check.
        settingBean = (StudyFlatPadSettingBean) getIntent().getSerializableExtra("settingBean");

        // A field counts as on only when it equals 1; any other value leaves its switch off.
        appInstallSwitch.setChecked(settingBean.getAppInstall() == 1);
        docManSwitch.setChecked(settingBean.getDocMan() == 1);
        picUseSwitch.setChecked(settingBean.getPicUse() == 1);
        browserSwitch.setChecked(settingBean.getBrowser() == 1);

        // The listeners are attached after the initial setChecked calls, so seeding the switches
        // does not trigger saves.
        appInstallSwitch.setOnCheckedChangeListener(this);
        docManSwitch.setOnCheckedChangeListener(this);
        picUseSwitch.setOnCheckedChangeListener(this);
        browserSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * 保存设置项
     */
    public final void saveSettings(StudyFlatPadSettingBean bean) {
        Map<String,Object> params = new HashMap<>();
        params.put("appInstall",bean.getAppInstall());
        params.put("browser",bean.getBrowser());
        // classIds is a one-element array holding the class id of the bean received at start.
        params.put("classIds",new String[]{settingBean.getClassId()});
        params.put("docMan",bean.getDocMan());
        params.put("picUse",bean.getPicUse());

        ApiClient.postWithContext(context, "/edu/operationpad/set/pad/installAndBrowser",userBean.getToken(), CommonUtils.toJsonString(params), new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<String> response) {
                CommonUtils.showToast(context,R.string.setting_success);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case changes only its own field on the shared bean and then saves the whole bean.
        switch (buttonView.getId()) {
            case R.id.switch_keep_screen_bright:
                settingBean.setPicUse(isChecked ? 1:0);
                saveSettings(settingBean);
                break;
            case R.id.switch_sleep_strategy:
                settingBean.setDocMan(isChecked ? 1:0);
                saveSettings(settingBean);
                break;
            case R.id.switch_keep_screen_on:
                settingBean.setBrowser(isChecked ? 1:0);
                saveSettings(settingBean);
                break;
            case R.id.switch_update_settings:
                settingBean.setAppInstall(isChecked ? 1:0);
                saveSettings(settingBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered for clicks, so any click closes the screen.
        this.finish();
    }
}

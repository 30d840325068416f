/*
 * Shows two switches for one class's pad settings and sends both flags to the server whenever
 * either is toggled. onCreate reads a StudyFlatPadSettingBean from the "settingBean" intent extra
 * and sets each switch from its 1/0 flag before attaching the change listener. onCheckedChanged
 * updates that same bean in place and calls saveSetting, which posts the class id with both
 * current flags and shows a toast on success. The back button only finishes the activity.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import app.net.ApiClient;
import app.http.callback.ApiCallback;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.StudyFlatPadSettingBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class StudyFlatBasicSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public TextView titleView;
    public UserBean user;
    public Switch cameraSwitch, dataSwitch;
    /**
     * Shared by onCheckedChanged and saveSetting and changed in place, so each save carries the
     * latest value of both switches.
     */
    public StudyFlatPadSettingBean settingBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_flat_basic_set_layout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        user = UserBean.getInstance();
        View view = findViewById(R.id.toolbar);
        titleView = view.findViewById(R.id.app_title);
        findViewById(R.id.back).setOnClickListener(this);

        cameraSwitch = findViewById(R.id.switch_camera);
        dataSwitch = findViewById(R.id.switch_data);

        titleView.setText(R.string.study_flat_cjss);
        // There is no null check, so the extra must be present or the getter calls below throw.
        settingBean = (StudyFlatPadSettingBean) getIntent().getSerializableExtra("settingBean");

        // Only the value 1 checks a switch; 0 or any other number shows it as off.
        dataSwitch.setChecked(settingBean.getDataSet() == 1);
        cameraSwitch.setChecked(settingBean.getCameraSet() == 1);

        // The listeners are attached after setChecked, so the initial state does not trigger a
        // save request.
        dataSwitch.setOnCheckedChangeListener(this);
        cameraSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_camera:
                // Maps the switch state back to the 1/0 flag the server takes.
                settingBean.setCameraSet(isChecked ? 1 : 0);
                saveSetting(settingBean);
                break;
            case R.id.switch_data:
                settingBean.setDataSet(isChecked ? 1 : 0);
                saveSetting(settingBean);
                break;
        }
    }

    public final void saveSetting(StudyFlatPadSettingBean settingBean) {
        Map<String, Object> map = new HashMap<>();

        // classIds is sent as an array holding this one class id.
        map.put("classIds", new String[]{settingBean.getClassId()});
        // Both flags go out on every save, even though only one switch changed.
        map.put("setCamera", settingBean.getCameraSet());
        map.put("setData", settingBean.getDataSet());

        ApiClient.postJson(context, "/edu/operationpad/set/pad/basesetting",
                user.getToken(), CommonUtils.toJson(map), new ApiCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The success toast is the only feedback this callback gives.
                        CommonUtils.showToast(context, R.string.study_flat_bccg);
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }
}

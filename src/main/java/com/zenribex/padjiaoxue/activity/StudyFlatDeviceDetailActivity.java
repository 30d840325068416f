/*
 * Lists the devices of one class in a vertical RecyclerView. onCreate takes a StudyFlatItemBean
 * from the "bean" extra for the title and class id. It puts a row of column labels first in
 * deviceList and posts the class id to the class pad list endpoint. The response is handled by
 * StudyFlatDeviceLoadCallback, which is given this activity. Back finishes the activity.
 */
package com.zenribex.padjiaoxue.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StudyFlatDeviceAdapter;
import app.listeners.StudyFlatDeviceLoadCallback;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.StudyFlatDeviceDetailBean;
import com.zenribex.padjiaoxue.bean.StudyFlatItemBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyFlatDeviceDetailActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleView;
    public RecyclerView recyclerView;
    public UserBean user;
    /**
     * The same list instance is handed to the adapter, and the label row is added to it before any
     * device data arrives.
     */
    public List<StudyFlatDeviceDetailBean> deviceList = new ArrayList<>();
    public StudyFlatDeviceAdapter adapter;
    public StudyFlatItemBean studyFlatItemBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_flat_device_detail_layout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = findViewById(R.id.toolbar);
        titleView = view.findViewById(R.id.app_title);
        findViewById(R.id.back).setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler);

        adapter = new StudyFlatDeviceAdapter(R.layout.study_flat_device_item_layout, deviceList);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        com.yanzhenjie.recyclerview.widget.DefaultItemDecoration decoration = new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(getColor(R.color.colorGrayDivider), Color.WHITE, 2);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        user = UserBean.getInstance();
        // There is no null check, so a missing extra throws on the getClassName call below.
        studyFlatItemBean = (StudyFlatItemBean) getIntent().getSerializableExtra("bean");

        titleView.setText(studyFlatItemBean.getClassName());

        // header row of the device list
        StudyFlatDeviceDetailBean deviceDetailBean = new StudyFlatDeviceDetailBean();
        // The label row reuses the device bean with label strings in its number, name, serial and
        // model fields, so it renders with the same item layout as real rows.
        deviceDetailBean.setNumber(getString(R.string.study_flat_ljb));
        deviceDetailBean.setEquipmentName(getString(R.string.device_name));
        deviceDetailBean.setEquipmentSn(getString(R.string.device_serial_number));
        deviceDetailBean.setModelName(getString(R.string.device_model));
        // Added before the request, so this row stays at position 0 ahead of the loaded devices.
        deviceList.add(deviceDetailBean);

        Map<String, Object> map = new HashMap<>();
        // The class id is sent as a single value under "classId".
        map.put("classId", studyFlatItemBean.getClassId());

        ApiClient.postJson(context, "/edu/operationpad/sel/classpad/list",
                user.getToken(), CommonUtils.toJson(map), new StudyFlatDeviceLoadCallback(this));

    }

    @Override
    public void initView() {
    }

    @Override
    public void onClick(View v) {
        // Back is the only view registered here, so any click closes the screen.
        finish();
    }
}

/*
 * Supplies its layout id through getLayoutId and adds no behaviour of its own: initView is empty
 * and onCreate only calls the superclass.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;

import com.zenribex.padjiaoxue.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;

//一体机录播
public class RecordIntegratedMachineActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_integrated_machine_record;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

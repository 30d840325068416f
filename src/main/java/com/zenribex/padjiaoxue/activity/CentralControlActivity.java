/*
 * A hub screen with a back button and three buttons. The interactive and courseware buttons both
 * open InteractiveLargeScreenActivity and differ only in the "equipmentType" extra (1 or 3). The
 * study button opens StudyFlatActivity through openActivity, with no extras.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenribex.padjiaoxue.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;

public class CentralControlActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = findViewById(R.id.id_toolbar).findViewById(R.id.toolbar_title_view);
        findViewById(R.id.toolbar_back_button).setOnClickListener(this);
        findViewById(R.id.activity_central_control_interactive_button).setOnClickListener(this);
        findViewById(R.id.activity_central_control_study_button).setOnClickListener(this);
        findViewById(R.id.activity_central_control_courseware_button).setOnClickListener(this);

        titleView.setText(R.string.text_center_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_button:
                // Back closes this screen directly, with no confirmation.
                finish();
                break;
            case R.id.activity_central_control_interactive_button://互动
                Intent interactIntent = new Intent(context, InteractiveLargeScreenActivity.class);
                // Value 1 selects the interactive mode of the shared large-screen activity.
                interactIntent.putExtra("equipmentType", 1);
                startActivity(interactIntent);
                break;
            case R.id.activity_central_control_study_button://学习
                openActivity(StudyFlatActivity.class);
                break;
            case R.id.activity_central_control_courseware_button://课件展示
                Intent intent = new Intent(context, InteractiveLargeScreenActivity.class);
                // Same target as the interactive button, but with value 3 for courseware display.
                intent.putExtra("equipmentType", 3);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_central_control;
    }
}

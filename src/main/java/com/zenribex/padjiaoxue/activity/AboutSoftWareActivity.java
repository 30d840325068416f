/*
 * Shows a page of fixed software details. onCreate binds the title, version and build-time views
 * and hands the top bar's back button to AboutSoftWareCloseListener, then onResume writes fixed
 * texts into those views.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.listeners.AboutSoftWareCloseListener;

import com.zenribex.padjiaoxue.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;

public class AboutSoftWareActivity extends BaseActivity {
    public TextView titleView, buildTimeView, versionView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_software;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBarHeight();
        //顶部bar
        titleView = findViewById(R.id.top_bar).findViewById(R.id.top_bar_title);
        buildTimeView = findViewById(R.id.about_software_time_view);
        versionView = findViewById(R.id.version_view);
        findViewById(R.id.top_bar).findViewById(R.id.back_btn).setOnClickListener(new AboutSoftWareCloseListener(this));  //返回
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The texts are written in onResume rather than onCreate, so they are set again each time
        // the page returns to the foreground. The version line is the app_version string followed
        // by a fixed version suffix.
        titleView.setText(R.string.title_hex_about_software);
        versionView.setText(getString(R.string.app_version) + "2.2.9");
        buildTimeView.setText("2024/03/01   15:40:32");
    }
}

/*
 * A RelativeLayout that is its own click listener and drops any click arriving within 1000 ms of
 * the last accepted one.
 */
package com.edu.classroom.edulibrary.view;

import android.view.View;
import android.widget.RelativeLayout;

public class LauncherView extends RelativeLayout implements View.OnClickListener {

    public long lastClickTime;

    protected LauncherView() {
        super(null);
    }

    @Override
    public void onClick(View view) {
        // lastClickTime starts at 0, so the first click always passes.
        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            default:
        }
    }

    private void getAppSuccess() {
        throw null;
    }

    public void setOnWeatherListener(WeatherListener weatherListener) {

    }
    public interface WeatherListener {
    }

}

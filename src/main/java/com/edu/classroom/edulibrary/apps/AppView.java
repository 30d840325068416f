/*
 * A RelativeLayout that handles its own clicks and drops repeated ones.
 */
package com.edu.classroom.edulibrary.apps;

import android.view.View;
import android.widget.RelativeLayout;

/**
*业务扩展：RelativeLayout
 */
public class AppView extends RelativeLayout implements View.OnClickListener {

    public long lastClickTime; //上次点击的时间

    /*
     * 功  能：防重复点击
    */
    @Override
    public void onClick(View v) {
        // A click 800 ms after the last accepted one is dropped; one at 1000 ms or later is
        // accepted and its time is stored. With lastClickTime at 0, the first click is always
        // accepted.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }else {
            lastClickTime = System.currentTimeMillis();
        }
        v.getId();
    }

    protected AppView() {
        super(null);
    }

}

/*
 * Click handler that closes the about-software screen by finishing the activity it was built with;
 * it keeps no other state.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.AboutSoftWareActivity;

/**
 * 关于软件关闭监听器
 */
public class AboutSoftWareCloseListener implements View.OnClickListener {
    public final AboutSoftWareActivity activity;
    
    public AboutSoftWareCloseListener(AboutSoftWareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

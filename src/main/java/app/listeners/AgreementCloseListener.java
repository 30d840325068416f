/*
 * Finishes the agreement activity passed in at construction whenever the view this listener is
 * attached to is clicked.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.AgreementActivity;

/**
 * 协议页关闭监听器
 */
public class AgreementCloseListener implements View.OnClickListener {
    public final AgreementActivity activity;

    public AgreementCloseListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

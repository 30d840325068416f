/*
 * When the dialog it is attached to is cancelled, resets the test resource screen's hasLoaded flag
 * to false.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zenribex.padjiaoxue.activity.TestResourceActivity;

/**
 * 测验资源取消加载监听器
 */
public class TestResourceCancelListener implements DialogInterface.OnCancelListener {

    private final TestResourceActivity activity;

    public TestResourceCancelListener(TestResourceActivity activity) {
        this.activity = activity;
    }

    @Override public void onCancel(DialogInterface dialogInterface) {
        activity.hasLoaded = false;
    }
}

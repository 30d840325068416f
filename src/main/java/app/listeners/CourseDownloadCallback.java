/*
 * Reacts to download result events for CourseDetailsActivity. On prepare and on complete it
 * dismisses the activity's loading dialog before showing a string resource through
 * CommonUtils.showMessage. Progress updates are ignored.
 */
package app.listeners;

import net.melsatia.ResultListener;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.CourseDetailsActivity;
import com.lzy.okgo.model.Progress;

public class CourseDownloadCallback implements ResultListener {
    private final CourseDetailsActivity activity;

    public CourseDownloadCallback(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare() {
        // The dialog is dismissed before the message is shown, so the message does not appear over
        // the loading dialog.
        activity.dismissLoadingDialog();
        CommonUtils.showMessage(activity.context, R.string.download_complete, activity.context);
    }

    @Override
    public void onComplete(String s) {
        activity.dismissLoadingDialog();
        CommonUtils.showMessage(activity.context, R.string.download_failed, activity.context);
    }

    @Override
    public void onProgress(Progress progress) {
    }
}

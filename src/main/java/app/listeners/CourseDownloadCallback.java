package app.listeners;

import net.melsatia.ResultListener;
import app.support.MessageHelper;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.CourseDetailsActivity;
import com.lzy.okgo.model.Progress;

public class CourseDownloadCallback implements ResultListener {
    private final CourseDetailsActivity activity;

    public CourseDownloadCallback(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * The loading dialog is dismissed at both prepare and complete.
     */
    @Override
    public void onPrepare() {
        activity.dismissLoadingDialog();
        MessageHelper.showMessage(activity.mContext, R.string.download_prepare, activity.mContext);
    }

    @Override
    public void onComplete(String s) {
        activity.dismissLoadingDialog();
        MessageHelper.showMessage(activity.mContext, R.string.download_complete, activity.mContext);
    }

    /**
     * Progress updates are ignored. Only prepare and completion produce messages.
     */
    @Override
    public void onProgress(Progress progress) {
    }
}

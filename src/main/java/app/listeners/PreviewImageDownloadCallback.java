/*
 * Receives result events from an image save. onPrepare and onComplete each dismiss the activity's
 * loading dialog and show one message (save_success and download_failed respectively). Progress
 * updates are ignored.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PreviewImageActivity;
import com.lzy.okgo.model.Progress;

import net.melsatia.ResultListener;
import app.util.CommonUtils;

public class PreviewImageDownloadCallback implements ResultListener {

    private final PreviewImageActivity activity;

    public PreviewImageDownloadCallback(PreviewImageActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPrepare() {

        activity.dismissLoadingDialog();

        CommonUtils.showMessage(activity.context, R.string.save_success, activity.context);
    }

    @Override
    public void onComplete(String filepath) {

        activity.dismissLoadingDialog();

        CommonUtils.showMessage(activity.context, R.string.download_failed, activity.context);
    }

    @Override
    public void onProgress(Progress progress) {

    }
}

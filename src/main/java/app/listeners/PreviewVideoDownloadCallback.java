/*
 * Reports the result of a video download for PreviewVideoActivity. onPrepare and onComplete each
 * close the loading dialog and show a toast: onPrepare shows the download-success string and
 * onComplete shows the download-failed string. Progress updates are ignored.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PreviewVideoActivity;
import com.lzy.okgo.model.Progress;

import net.melsatia.ResultListener;

import app.util.CommonUtils;

public class PreviewVideoDownloadCallback implements ResultListener {
    public final PreviewVideoActivity activity;
    public PreviewVideoDownloadCallback(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare() {
        // The dialog is closed before the toast, so the message is not hidden behind it.
        activity.dismissLoadingDialog();
        CommonUtils.showStringToast(activity.context, R.string.str_view_video_download_success, activity.context);
    }

    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onComplete(String absolutePath) {
        activity.dismissLoadingDialog();
        CommonUtils.showStringToast(activity.context, R.string.download_failed, activity.context);
    }
}

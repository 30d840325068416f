/*
 * Tracks the outcome of each file download started from a DownloadSelectDialog and writes straight
 * into that dialog's counter, file list and loading dialog. Both onPrepare and onComplete raise
 * the same downloadedCount, so whichever callback arrives for the last selected file closes the
 * loading dialog, clears the selection and cancels the owner.
 */
package app.dialog;

import android.util.Log;

import app.util.CommonUtils;

import net.melsatia.ResultListener;

import com.zenribex.padjiaoxue.R;
import com.lzy.okgo.model.Progress;

public class DownloadCallback implements ResultListener {
    public final DownloadSelectDialog owner;

    public DownloadCallback(DownloadSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepare() {
        // Counts a finished file. With three selected files, the third callback of either kind
        // makes the count equal the list size, and the download-complete toast shows only when
        // that last callback is this one.
        owner.downloadedCount++;

        Log.i("downloadssss", "onSuccess:" + owner.downloadedCount);
        if (owner.downloadedCount == owner.selectedFiles.size()) {
            CommonUtils.showToast(owner.context, R.string.download_complete, owner.context);
            if (owner.loadingDialog != null) {
                owner.loadingDialog.cancel();
                owner.loadingDialog = null;
            }

            owner.selectedFiles.clear();
            owner.cancel();
        }
    }

    @Override
    public void onComplete(String result) {
        owner.downloadedCount++;

        Log.i("downloadssss", "onFailed:" + result + "," + owner.downloadedCount);
        if (owner.selectedFiles.size() == 1) {
            // A toast appears for every failure, not just the last one; when only one file is
            // selected, the plain failure message is used.
            CommonUtils.showToast(owner.context, R.string.download_failed, owner.context);
        } else {
            CommonUtils.showToast(owner.context, R.string.some_download_failed, owner.context);
        }

        if (owner.downloadedCount == owner.selectedFiles.size()) {
            if (owner.loadingDialog != null) {
                owner.loadingDialog.cancel();
                owner.loadingDialog = null;
            }

            owner.selectedFiles.clear();
            owner.cancel();
        }
    }

    @Override
    public void onProgress(Progress progress) {

    }
}

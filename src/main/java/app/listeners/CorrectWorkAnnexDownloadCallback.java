/*
 * Tracks the download of one answer attachment for CorrectWorkActivity, with one instance per
 * file. onPrepare adds the file's local path to the activity's answer list and bumps a shared
 * counter. When the counter reaches totalCount, it either starts the correction-file downloads or,
 * if there are none, closes the progress dialog and refreshes the score list. onComplete closes
 * the dialog and shows a download-failed toast.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.CorrectWorkActivity;
import com.zenribex.padjiaoxue.bean.AnnexListEntity;
import com.zenribex.padjiaoxue.bean.WorkAnnexEntity;
import com.lzy.okgo.model.Progress;

import net.melsatia.ResultListener;

import java.io.File;

import app.util.CommonUtils;

public class CorrectWorkAnnexDownloadCallback implements ResultListener {

    public final CorrectWorkActivity activity;
    public final String basePath;
    public final WorkAnnexEntity annex;
    /**
     * Number of answer files in this batch, compared against the activity's shared counter.
     */
    public final int totalCount;
    public final AnnexListEntity annexList;

    public CorrectWorkAnnexDownloadCallback(CorrectWorkActivity activity, String basePath, WorkAnnexEntity annex, int totalCount, AnnexListEntity annexList) {
        this.activity = activity;
        this.basePath = basePath;
        this.annex = annex;
        this.totalCount = totalCount;
        this.annexList = annexList;
    }

    @Override
    public void onPrepare() {
        // The counter lives on the activity and is shared by every instance, so each file adds
        // one. For example, with totalCount 3, only the third call moves on to the next step.
        activity.hasDownload++;
        activity.answerFilesList.add(basePath + File.separator + annex.fileName);
        if (activity.hasDownload == totalCount) {
            if (annexList.correctList.size() > 0) {
                activity.downloadCorrectFiles(annexList.correctList);
            } else {
                activity.mDialog.dismiss();
                activity.scoreFileAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onComplete(String absolutePath) {
        activity.mDialog.dismiss();
        CommonUtils.showToast(activity.context, R.string.str_download_failed);
    }
}

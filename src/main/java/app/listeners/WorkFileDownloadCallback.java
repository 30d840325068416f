/*
 * Tracks one downloaded attachment of a teacher's assignment for WorkListActivity. Whether the
 * listener reports onPrepare or onComplete, the annex name is added to the activity's annexPaths.
 * openDetailIfReady is then called with the total number of annexes in the list passed in.
 */
package app.listeners;

import android.util.Log;

import com.zenribex.padjiaoxue.activity.WorkListActivity;
import com.lzy.okgo.model.Progress;

import java.util.List;

import app.util.CommonUtils;
import net.melsatia.ResultListener;

/**
 * 回调：下载 老师发布的作业的附件
 */
public class WorkFileDownloadCallback implements ResultListener {
    public final WorkListActivity activity;
    public final String annexName;
    /**
     * Only the size of this list is used.
     */
    public final List annexes;

    public WorkFileDownloadCallback(WorkListActivity activity, String annexName, List annexes) {
        this.activity = activity;
        this.annexName = annexName;
        this.annexes = annexes;
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onPrepare() {
        Log.e(activity.tag, CommonUtils.newBuilder("downloadTeaAnnex onSuccess== ")
                .append(annexName)
                .toString());
        activity.annexPaths.add(annexName);
        activity.openDetailIfReady(annexes.size());
    }

    @Override
    public void onComplete(String file) {
        Log.e(activity.tag, CommonUtils.newBuilder("downloadTeaAnnex onFailed== ")
                .append(annexName)
                .toString());
        activity.annexPaths.add(annexName);
        activity.openDetailIfReady(annexes.size());
    }
}

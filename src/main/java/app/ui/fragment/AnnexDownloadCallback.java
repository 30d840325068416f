/*
 * Listens to one attachment download for WorkListFragment. When the download reports it is
 * preparing, it records the local path and asks the fragment whether every attachment of the work
 * now has a path.
 */
package app.ui.fragment;

import com.lzy.okgo.model.Progress;

import java.util.List;

import net.melsatia.ResultListener;

public class AnnexDownloadCallback implements ResultListener {
    public final WorkListFragment fragment;
    public final String localPath;
    public final List files;

    public AnnexDownloadCallback(WorkListFragment fragment, String localPath, List files) {
        this.fragment = fragment;
        this.localPath = localPath;
        this.files = files;
    }

    @Override
    public void onPrepare() {
        fragment.attachmentPaths.add(localPath);
        fragment.openWorkIfReady(this.files.size());
    }

    @Override
    public void onComplete(String localPath) {
    }

    @Override
    public void onProgress(Progress progress) {
    }
}

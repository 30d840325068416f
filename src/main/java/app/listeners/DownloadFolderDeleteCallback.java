/*
 * Handles the delete item of a swipe menu row in MyDownloadActivity. It closes the menu, drops the
 * row from the adapter and deletes the folder on disk. It then removes every download task whose
 * progress extra3 carries that folder's id. Finally the empty view is shown or hidden based on the
 * size of activity.folders.
 */
package app.listeners;

import android.view.View;

import app.util.CommonUtils;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import com.zenribex.padjiaoxue.activity.MyDownloadActivity;
import com.zenribex.padjiaoxue.bean.DownloadFolderBean;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;

public class DownloadFolderDeleteCallback implements OnItemMenuClickListener {
    private final MyDownloadActivity activity;

    public DownloadFolderDeleteCallback(MyDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int pos) {
        menuBridge.closeMenu();

        // The bean is fetched before the adapter row is removed, so its path and id are read from
        // the selected entry.
        DownloadFolderBean folderBean = activity.folders.get(pos);
        activity.downloadAdapter.mData.remove(pos);
        activity.downloadAdapter.notifyDataSetChanged(); // 更新适配器
        String folderPath = folderBean.getFolderPath();
        File folder = new File(folderPath);
        CommonUtils.deleteFile(folder);
        String folderId = folderBean.getFolderId();
        List<DownloadTask> tasks=activity.allTasks;
        for (int i=0; i<tasks.size(); i++){
            DownloadTask task = tasks.get(i);
            Progress progress = task.progress;
            String extra3 = (String) progress.extra3;
            // extra3 must be a String holding at least one colon, because indexing split[1] throws
            // otherwise. The second colon-separated segment is the folder id, so "folder:42"
            // yields "42".
            String[] split = extra3.split(":");
            String id = split[1];
            if (folderId.equals(id)){
                // Passing true asks the task removal to delete the downloaded file as well as the
                // task record.
                task.remove(true);
            }
        }
        // The empty view depends on the size of activity.folders, so it is visible only when that
        // list is empty.
        if (activity.folders.size() > 0) {
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}

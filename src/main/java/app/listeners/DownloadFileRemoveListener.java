/*
 * Removes a downloaded file when its swipe-menu item is clicked. It closes the menu, drops the row
 * from the adapter and deletes the local file. It then removes every download task whose progress
 * fileName equals the file's id. When no files remain, the whole courseware folder is deleted and
 * the activity finishes.
 */
package app.listeners;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import com.zenribex.padjiaoxue.activity.DownloadFileInfoActivity;
import com.zenribex.padjiaoxue.bean.DownloadFileBean;
import com.lzy.okserver.download.DownloadTask;

import app.util.CommonUtils;

import java.io.File;

/**
 * 下载列表项的移除处理
 */
public class DownloadFileRemoveListener implements OnItemMenuClickListener {

    public final DownloadFileInfoActivity activity;

    public DownloadFileRemoveListener(DownloadFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge item, int pos) {
        item.closeMenu();
        // The bean is read before the row is removed, while pos still refers to it.
        DownloadFileBean downloadFileBean = activity.fileBeans.get(pos);
        activity.adapter.mData.remove(pos);
        activity.adapter.notifyDataSetChanged();
        // finish() does not return from this method, so the file and task deletions below still
        // run after the folder is deleted.
        if (activity.fileBeans.size() == 0) {
            // 删除整个课件文件夹
            CommonUtils.deleteFile(new File(activity.folderBean.getFolderPath()));
            activity.finish();
        }
        // 删除本地对应文件
        CommonUtils.deleteFileByPath(downloadFileBean.getPath());

        // 通知下载管理器移除下载信息
        String gsonString = downloadFileBean.getFileId();
        for (int i = 0; i < activity.downloadTasks.size(); i++) {
            DownloadTask downloadTask = activity.downloadTasks.get(i);
            if (gsonString.equals(downloadTask.progress.fileName)) {
                // The loop keeps going after a match, so every task with this fileName is removed
                // with its file.
                downloadTask.remove(true);
            }
        }
    }
}

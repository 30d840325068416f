/*
 * Handles the delete item of a swiped download row: it closes the menu, drops the row from the
 * list adapter, removes the matching download task and lets the activity refresh its empty state.
 */
package app.listeners;

import com.zenribex.padjiaoxue.activity.DownloadListActivity;
import com.lzy.okserver.download.DownloadTask;

/**
 * 下载删除监听器
 */
public class DownloadDeleteListener implements com.yanzhenjie.recyclerview.OnItemMenuClickListener {
    public final DownloadListActivity activity;
    
    public DownloadDeleteListener(DownloadListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(com.yanzhenjie.recyclerview.SwipeMenuBridge menuBridge, int i) {
        menuBridge.closeMenu();
        DownloadTask task = activity.tasks.get(i);
        activity.adapter.mData.remove(i);
        activity.adapter.notifyDataSetChanged();
        task.remove(true);
        activity.refreshEmptyState();
    }
}

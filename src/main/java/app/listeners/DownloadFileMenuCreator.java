/*
 * Gives each row of the download file list a swipe menu with a single delete item on the right and
 * nothing on the left, and the row position does not change the menu.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DownloadFileInfoActivity;

/**
 * 下载文件菜单创建器
 */
public class DownloadFileMenuCreator implements com.yanzhenjie.recyclerview.SwipeMenuCreator {

    private final DownloadFileInfoActivity activity;

    public DownloadFileMenuCreator(DownloadFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateMenu(com.yanzhenjie.recyclerview.SwipeMenu leftMenu, com.yanzhenjie.recyclerview.SwipeMenu rightMenu, int position) {
        com.yanzhenjie.recyclerview.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.SwipeMenuItem(activity.context);
        deleteItem.setImage(R.drawable.white_delete_bk);
        deleteItem.setText(R.string.delete);
        deleteItem.setBackgroundColor(activity.getColor(R.color.white));
        // The text size and width are smaller than those of the lock-screen list's delete item.
        deleteItem.textSize = 12;
        // -1 is MATCH_PARENT, so the item fills the row height.
        deleteItem.height = -1;
        deleteItem.width = 144;
        rightMenu.mSwipeMenuItems.add(deleteItem);
    }
}

/*
 * Builds the swipe menu for each download row: one red delete item with an icon and a label is
 * added to the right side, while the left menu stays empty and viewType is ignored, so every row
 * gets the same menu.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DownloadListActivity;

/**
 * 下载菜单创建器
 */
public class DownloadMenuCreator implements com.yanzhenjie.recyclerview.SwipeMenuCreator {
    public final DownloadListActivity activity;
    
    public DownloadMenuCreator(DownloadListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCreateMenu(com.yanzhenjie.recyclerview.SwipeMenu leftMenu, com.yanzhenjie.recyclerview.SwipeMenu rightMenu, int viewType) {
        com.yanzhenjie.recyclerview.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.SwipeMenuItem(activity.context);
        deleteItem.setImage(R.mipmap.delete_icon);
        deleteItem.setText(R.string.agree_delete);
        deleteItem.setBackgroundColor(activity.getColor(R.color.content_red));
        deleteItem.textSize = 12;
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the item spans the row's full height.
        deleteItem.height = -1;
        deleteItem.width = 144;
        rightMenu.mSwipeMenuItems.add(deleteItem);
    }
}

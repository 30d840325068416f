/*
 * Builds the swipe menu for rows of the timed lock-screen list: each row gets one delete item on
 * the right side and nothing on the left, and the row position does not change the menu.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.TimingLockScreenActivity;

/**
 * 操作菜单创建器
 */
public class ActionMenuCreator implements com.yanzhenjie.recyclerview.SwipeMenuCreator {

    private final TimingLockScreenActivity activity;

    public ActionMenuCreator(TimingLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateMenu(com.yanzhenjie.recyclerview.SwipeMenu leftMenu, com.yanzhenjie.recyclerview.SwipeMenu rightMenu, int position) {
        com.yanzhenjie.recyclerview.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.SwipeMenuItem(activity.context);
        deleteItem.setImage(R.drawable.delete_font_bg_2);
        deleteItem.setText(R.string.delete);
        deleteItem.setBackgroundColor(activity.getColor(R.color.white));
        deleteItem.textSize = 16;
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the item fills the full height of the row.
        deleteItem.height = -1;
        deleteItem.width = 178;
        rightMenu.mSwipeMenuItems.add(deleteItem);
    }
}

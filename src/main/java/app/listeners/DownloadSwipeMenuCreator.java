/*
 * Builds the swipe menu for each row of MyDownloadActivity's download list. Every row, whatever
 * its position, gets a single right-side delete item with a white icon, a text label and a black
 * background. The left menu stays empty.
 */
package app.listeners;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.MyDownloadActivity;

public class DownloadSwipeMenuCreator implements SwipeMenuCreator {

    private final MyDownloadActivity activity;

    public DownloadSwipeMenuCreator(MyDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.context);
        deleteItem.setImage(R.drawable.ic_delete_white);
        deleteItem.setText(R.string.delete_str);
        deleteItem.setBackgroundColor(activity.getColor(R.color.black));
        deleteItem.textSize = 12;
        // A height of -1 equals MATCH_PARENT, so the item fills the row's height.
        deleteItem.height = -1;
        // The width is a fixed 144, the same for every row.
        deleteItem.width = 144;
        // The item is appended directly to the right menu's item list.
        rightMenu.mSwipeMenuItems.add(deleteItem);
    }
}

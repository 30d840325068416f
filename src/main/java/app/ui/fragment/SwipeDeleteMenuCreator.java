/*
 * Builds the swipe menu for each list row: one delete item, sized and coloured here, is added to
 * the right-hand menu only, so rows reveal it when swiped from the right and have no left menu.
 */
package app.ui.fragment;

import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;

/**
 * Right Swipe Delete Menu Creator
 */
public class SwipeDeleteMenuCreator implements com.yanzhenjie.recyclerview.SwipeMenuCreator {
    public final UploadTransferFragment host;

    public SwipeDeleteMenuCreator(UploadTransferFragment host) {
        this.host = host;
    }

    @Override
    public void onCreateMenu(com.yanzhenjie.recyclerview.SwipeMenu leftMenu, com.yanzhenjie.recyclerview.SwipeMenu rightMenu, int viewType) {
        com.yanzhenjie.recyclerview.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.SwipeMenuItem(host.context);
        deleteItem.setImage(R.drawable.icon_delete);
        // The icon and label come from resources, so the text follows the app's language.
        deleteItem.setText(R.string.key_delete);
        deleteItem.setBackgroundColor(host.context.getColor(R.color.color_fe6666));
        deleteItem.textSize = 16;
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the item fills the row's height.
        deleteItem.height = -1;
        // The width is given as 75 dp and converted to pixels for the current screen density.
        deleteItem.width = CommonUtils.dp2px(host.context, 75f);

        rightMenu.mSwipeMenuItems.add(deleteItem);
    }
}

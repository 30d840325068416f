/*
 * Builds the swipe menu for TransferFragment rows: every row gets a single red delete item with an
 * icon and label on its right side, styled from the host's context.
 */
package app.ui.fragment;

import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;

public class DeleteMenuCreator implements com.yanzhenjie.recyclerview.SwipeMenuCreator {
    public final TransferFragment host;

    public DeleteMenuCreator(TransferFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onCreateMenu(com.yanzhenjie.recyclerview.SwipeMenu leftMenu, com.yanzhenjie.recyclerview.SwipeMenu rightMenu, int viewType) {
        com.yanzhenjie.recyclerview.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.SwipeMenuItem(host.context);
        deleteItem.setImage(R.drawable.delete);
        deleteItem.setText(R.string.action_delete);
        deleteItem.setBackgroundColor(host.context.getColor(R.color.red));
        deleteItem.textSize = 16;
        deleteItem.height = -1;
        // 75 dp is converted to pixels for the current screen density, so the item keeps the same
        // physical width across devices.
        deleteItem.width = CommonUtils.dp2px(host.context, 75f);
        // the delete item goes into the right-hand menu
        rightMenu.mSwipeMenuItems.add(deleteItem);
    }
}

/*
 * Builds the right-side swipe menu for each row of the upload list. It adds a single cancel-upload
 * item with an icon, a label, a 16 text size and a red background, and leaves the left menu empty.
 */
package app.ui.fragment;

import android.graphics.Color;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;

public class SwipeMenuFactory implements com.yanzhenjie.recyclerview.SwipeMenuCreator {
    public final UploadTransferFragment owner;

    public SwipeMenuFactory(UploadTransferFragment v) {
        owner = v;
    }

    @Override
    public void onCreateMenu(com.yanzhenjie.recyclerview.SwipeMenu leftMenu, com.yanzhenjie.recyclerview.SwipeMenu rightMenu, int position) {
        com.yanzhenjie.recyclerview.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.SwipeMenuItem(owner.context
        );
        deleteItem.setImage(R.drawable.icon_delete);
        deleteItem.setText(R.string.text_cancel_uploading);
        deleteItem.setBackgroundColor(owner.context.getColor(R.color.red_delete_theme));
        deleteItem.textSize = 16;
        deleteItem.height = Color.WHITE;
        // The width is 75dp converted to pixels for the owning fragment's screen density.
        deleteItem.width = CommonUtils.dp2px(owner.context, 75.0F);
        // The item is added straight into the right menu's item list instead of through a method.
        rightMenu.mSwipeMenuItems.add(deleteItem);
    }
}

// Stand-in for SwipeRecyclerView's SwipeMenuBridge.
package com.yanzhenjie.recyclerview;

import android.view.View;

public class SwipeMenuBridge {
    public final View menu;

    public SwipeMenuBridge(View menu) {
        this.menu = menu;
    }

    /**
     * Hides the menu at once, where the library's bridge slides the swiped row closed with an
     * animation.
     */
    public void closeMenu() {
        menu.setVisibility(View.GONE);
    }
}

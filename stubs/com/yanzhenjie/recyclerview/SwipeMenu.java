// Stand-in for SwipeRecyclerView's SwipeMenu: its menu items.
package com.yanzhenjie.recyclerview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    public final List<SwipeMenuItem> mSwipeMenuItems = new ArrayList<>();
}

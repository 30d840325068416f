// Stand-in for SwipeRecyclerView's SwipeMenuBridge (shrunk name b.o.a.j): a() = closeMenu.
package b.o.a;

import android.view.View;

public class j {
    public final View menu;

    public j(View menu) {
        this.menu = menu;
    }

    public void a() {
        menu.setVisibility(View.GONE);
    }
}

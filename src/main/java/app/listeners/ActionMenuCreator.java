package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.TimingLockScreenActivity;

/**
 * 操作菜单创建器
 */
public class ActionMenuCreator implements b.o.a.k {

    private final TimingLockScreenActivity activity;

    public ActionMenuCreator(TimingLockScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds one delete item to the right menu for every row. position and the left menu are not
     * used.
     */
    @Override
    public void a(b.o.a.i leftMenu, b.o.a.i rightMenu, int position) {
        b.o.a.l deleteItem = new b.o.a.l(activity.context);
        deleteItem.a(R.drawable.delete_font_bg_2);
        deleteItem.b(R.string.delete);
        deleteItem.c(activity.getColor(R.color.white));
        deleteItem.e = 16;
        deleteItem.g = -1;
        deleteItem.f = 178;
        rightMenu.a.add(deleteItem);
    }
}

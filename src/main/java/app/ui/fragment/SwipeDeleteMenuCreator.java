package app.ui.fragment;

import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;

/**
 * Right Swipe Delete Menu Creator
 */
public class SwipeDeleteMenuCreator implements b.o.a.k {
    public final UploadTransferFragment host;

    public SwipeDeleteMenuCreator(UploadTransferFragment host) {
        this.host = host;
    }

    /**
     * Adds a single delete item to each row's right swipe menu; the left menu gets nothing.
     */
    @Override
    public void a(b.o.a.i leftMenu, b.o.a.i rightMenu, int viewType) {
        b.o.a.l deleteItem = new b.o.a.l(host.context);
        deleteItem.a(R.drawable.icon_delete);
        deleteItem.b(R.string.key_delete);
        deleteItem.c(host.context.getColor(R.color.color_fe6666));
        deleteItem.e = 16;
        deleteItem.g = -1;
        // The item width is 75dp, converted to pixels for the device density.
        deleteItem.f = CommonUtils.dp2px(host.context, 75f);

        rightMenu.a.add(deleteItem);
    }
}

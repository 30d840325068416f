package app.ui.fragment;

import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;

/**
 * Builds one swipe delete item per row, with an icon, a label, red colour, and a width of 75dp
 * converted to pixels.
 */
public class DeleteMenuCreator implements b.o.a.k {
    public final TransferFragment host;

    public DeleteMenuCreator(TransferFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void a(b.o.a.i leftMenu, b.o.a.i rightMenu, int viewType) {
        b.o.a.l deleteItem = new b.o.a.l(host.context);
        deleteItem.a(R.drawable.delete);
        deleteItem.b(R.string.action_delete);
        deleteItem.c(host.context.getColor(R.color.red));
        deleteItem.e = 16;
        deleteItem.g = -1;
        deleteItem.f = CommonUtils.dp2px(host.context, 75f);
        // the delete item goes into the right-hand menu
        rightMenu.a.add(deleteItem);
    }
}

package app.ui.fragment;

import android.graphics.Color;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;

public class SwipeMenuFactory implements b.o.a.k {
    public final UploadTransferFragment owner;

    public SwipeMenuFactory(UploadTransferFragment v) {
        owner = v;
    }

    @Override
    public void a(b.o.a.i leftMenu, b.o.a.i rightMenu, int position) {
        b.o.a.l deleteItem = new b.o.a.l(owner.context
        );
        deleteItem.a(R.drawable.icon_delete);
        deleteItem.b(R.string.text_cancel_uploading);
        deleteItem.c(owner.context.getColor(R.color.red_delete_theme));
        deleteItem.e = 16;
        deleteItem.g = Color.WHITE;
        deleteItem.f = CommonUtils.dp2px(owner.context, 75.0F);
        rightMenu.a.add(deleteItem);
    }
}

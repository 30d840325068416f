package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DownloadFileInfoActivity;

/**
 * 下载文件菜单创建器
 */
public class DownloadFileMenuCreator implements b.o.a.k {

    private final DownloadFileInfoActivity activity;

    public DownloadFileMenuCreator(DownloadFileInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Every row gets the same delete item because position is ignored. Its drawable and numeric
     * settings differ from the lock-screen menu.
     */
    @Override
    public void a(b.o.a.i leftMenu, b.o.a.i rightMenu, int position) {
        b.o.a.l deleteItem = new b.o.a.l(activity.context);
        deleteItem.a(R.drawable.white_delete_bk);
        deleteItem.b(R.string.delete);
        deleteItem.c(activity.getColor(R.color.white));
        deleteItem.e = 12;
        deleteItem.g = -1;
        deleteItem.f = 144;
        rightMenu.a.add(deleteItem);
    }
}

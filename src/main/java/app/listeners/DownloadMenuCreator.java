package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DownloadListActivity;

/**
 * 下载菜单创建器
 */
public class DownloadMenuCreator implements b.o.a.k {
    public final DownloadListActivity activity;
    
    public DownloadMenuCreator(DownloadListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(b.o.a.i leftMenu, b.o.a.i rightMenu, int viewType) {
        b.o.a.l deleteItem = new b.o.a.l(activity.context);
        deleteItem.a(R.mipmap.delete_icon);
        deleteItem.b(R.string.agree_delete);
        deleteItem.c(activity.getColor(R.color.content_red));
        deleteItem.e = 12;
        deleteItem.g = -1;
        deleteItem.f = 144;
        // Only the right menu gets an item, the same one for every viewType; leftMenu is left
        // untouched.
        rightMenu.a.add(deleteItem);
    }
}

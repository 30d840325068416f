package app.listeners;

import b.o.a.i;
import b.o.a.k;
import b.o.a.l;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.MyDownloadActivity;

public class DownloadSwipeMenuCreator implements k {

    private final MyDownloadActivity activity;

    public DownloadSwipeMenuCreator(MyDownloadActivity activity) {
        this.activity = activity;
    }

    /**
     * The same single delete entry is built for every position. The position argument is not
     * consulted.
     */
    @Override
    public void a(i leftMenu, i rightMenu, int position) {
        l deleteItem = new l(activity.context);
        deleteItem.a(R.drawable.ic_delete_white);
        deleteItem.b(R.string.delete_str);
        deleteItem.c(activity.getColor(R.color.black));
        deleteItem.e = 12;
        deleteItem.g = -1;
        deleteItem.f = 144;
        rightMenu.a.add(deleteItem);
    }
}

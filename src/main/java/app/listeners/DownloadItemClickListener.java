/*
 * Opens DownloadFileInfoActivity for a tapped row of MyDownloadActivity's list. The
 * DownloadFolderBean at that position is passed under the extra key "folder".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zenribex.padjiaoxue.activity.DownloadFileInfoActivity;
import com.zenribex.padjiaoxue.activity.MyDownloadActivity;
import com.zenribex.padjiaoxue.bean.DownloadFolderBean;

public class DownloadItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MyDownloadActivity activity;

    public DownloadItemClickListener(MyDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean comes from activity.folders, not from the adapter argument, so the click
        // position must be a valid index into that list.
        DownloadFolderBean folderBean = activity.folders.get(position);
        Intent intent = new Intent(activity.context, DownloadFileInfoActivity.class);
        // Putting the bean into an Intent extra means DownloadFolderBean is Serializable or
        // Parcelable.
        intent.putExtra("folder", folderBean);
        activity.startActivity(intent);
    }
}

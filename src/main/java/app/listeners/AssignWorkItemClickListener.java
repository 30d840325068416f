/*
 * Opens an attachment when its row in the assign-work attachment list is tapped, passing the file
 * path at the tapped position to MediaFileUtils.openFile.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenribex.padjiaoxue.activity.AssignWorkActivity;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

/**
 * 布置作业-附件点击监听器
 */
public class AssignWorkItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final AssignWorkActivity activity;

    public AssignWorkItemClickListener(AssignWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row position indexes selectedPaths directly, so that list must keep the same order
        // and size as the adapter's rows.
        MediaFileUtils.openFile(activity.context, activity.selectedPaths.get(position));
    }
}

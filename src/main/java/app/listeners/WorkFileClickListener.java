/*
 * Opens a work attachment when its row is tapped: the path at the tapped position in workAnnexes
 * is checked on disk first, and a missing file shows a toast instead of being handed to
 * MediaFileUtils.openFile.
 */
package app.listeners;

import android.view.View;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.WorkDetailActivity;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

import java.io.File;

public class WorkFileClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final WorkDetailActivity activity;
    
    public WorkFileClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The position indexes workAnnexes directly, so that list must line up with the adapter's
        // rows.
        String filePath = this.activity.workAnnexes.get(position);
        File file = new File(filePath);
        if (!file.exists()) {
            CommonUtils.showToast(this.activity.context, R.string.common_file_not_exist);
            return;
        }
        MediaFileUtils.openFile(this.activity.context, filePath);
    }
}

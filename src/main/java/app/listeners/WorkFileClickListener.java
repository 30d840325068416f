package app.listeners;

import android.view.View;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.WorkDetailActivity;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

import java.io.File;

public class WorkFileClickListener implements b.e.a.a.a.b_2.c_2 {
    public final WorkDetailActivity activity;
    
    public WorkFileClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void g(b.e.a.a.a.b_2 adapter, View view, int position) {
        // Entries are file paths. A missing file shows a toast, and nothing is opened.
        String filePath = this.activity.workAnnexes.get(position);
        File file = new File(filePath);
        if (!file.exists()) {
            CommonUtils.showToast(this.activity.context, R.string.common_file_not_exist);
            return;
        }
        MediaFileUtils.openFile(this.activity.context, filePath);
    }
}

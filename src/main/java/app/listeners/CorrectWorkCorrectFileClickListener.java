/*
 * Opens one of the activity's correction files with MediaFileUtils when its row in the list is
 * tapped.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenribex.padjiaoxue.activity.CorrectWorkActivity;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

/**
 * Opens the tapped file of the teacher's own correction files (scoreFiles).
 */
public class CorrectWorkCorrectFileClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CorrectWorkActivity activity;

    public CorrectWorkCorrectFileClickListener(CorrectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes scoreFiles directly, so the adapter must show that list in the same
        // order. An out-of-range position makes get throw.
        MediaFileUtils.openFile(activity.context, activity.scoreFiles.get(position));
    }
}

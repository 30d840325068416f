/*
 * Opens a tapped answer file from CorrectWorkActivity by passing the matching list entry to the
 * media library's file opener.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenribex.padjiaoxue.activity.CorrectWorkActivity;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

public class CorrectWorkFileClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CorrectWorkActivity activity;

    public CorrectWorkFileClickListener(CorrectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes answerFilesList directly, so that list must keep the adapter's order.
        MediaFileUtils.openFile(activity.context, activity.answerFilesList.get(position));
    }
}

package app.listeners;

import android.view.View;

import b.e.a.a.a.b_2;
import com.zenribex.padjiaoxue.activity.AssignWorkActivity;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

/**
 * 布置作业-附件点击监听器
 */
public class AssignWorkItemClickListener implements b_2.c_2 {

    private final AssignWorkActivity activity;

    public AssignWorkItemClickListener(AssignWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void g(b_2 adapter, View view, int position) {
        // position indexes selectedPaths, so the attachment list and selectedPaths must stay in
        // the same order.
        MediaFileUtils.openFile(activity.context, activity.selectedPaths.get(position));
    }
}

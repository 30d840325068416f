package app.listeners;

import android.view.View;

import b.e.a.a.a.b_2;
import com.zenribex.padjiaoxue.activity.CorrectWorkActivity;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

/**
 * Opens the tapped attachment. position indexes annexNames, so that list must match the adapter's
 * item order.
 */
public class CorrectWorkItemClickListener implements b_2.c_2 {
    public final CorrectWorkActivity activity;

    public CorrectWorkItemClickListener(CorrectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void g(b_2 adapter, View view, int position) {
        MediaFileUtils.openFile(activity.context, activity.workAnnex.get(position));
    }
}

package app.listeners;

import android.view.View;

import b.e.a.a.a.b_2;
import com.zenribex.padjiaoxue.activity.CorrectWorkActivity;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

/**
 * Opens the tapped file of the teacher's own correction files (scoreFiles).
 */
public class CorrectWorkItemClickListener2 implements b_2.c_2 {
    public final CorrectWorkActivity activity;

    public CorrectWorkItemClickListener2(CorrectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void g(b_2 adapter, View view, int position) {
        MediaFileUtils.openFile(activity.context, activity.scoreFiles.get(position));
    }
}

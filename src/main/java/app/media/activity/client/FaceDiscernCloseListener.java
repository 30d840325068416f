/*
 * Closes the recognition screen when its close control is tapped, by finishing the activity given
 * at construction.
 */
package app.media.activity.client;

import android.view.View;

import com.edu.classroom.medialibrary.activity.FaceDiscernActivity;

/**
 * 识别界面的关闭事件
 */
public class FaceDiscernCloseListener implements View.OnClickListener {
    public final FaceDiscernActivity activity;

    public FaceDiscernCloseListener(FaceDiscernActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

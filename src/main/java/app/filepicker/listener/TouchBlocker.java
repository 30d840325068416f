package app.filepicker.listener;

import android.view.MotionEvent;
import android.view.View;

import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

/**
 * Returning true marks each touch as handled, so the view's own touch handling, and with it any
 * click, never runs. The activity argument is unused.
 */
public class TouchBlocker implements View.OnTouchListener {

    public TouchBlocker(FileSelectActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

package app.filepicker.listener;

import android.util.Log;

import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

import app.filepicker.adapter.FileAdapter;

/**
 * Handles FileAdapter's selection-count changes: it logs the new count at error level under the
 * activity's tag and asks the activity to refresh its confirm button.
 */
public class SizeChangeListener implements FileAdapter.SelectCountListener {

    public final FileSelectActivity activity;

    public SizeChangeListener(FileSelectActivity activity) {
        this.activity = activity;
    }

    public void onSizeChanged(int size) {
        Log.e(activity.tag, "onSizeChange ==" + size);
        activity.updateConfirmButton();
    }
}

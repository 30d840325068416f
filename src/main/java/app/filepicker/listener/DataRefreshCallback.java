/*
 * Declares no methods of its own; the activity reference is fixed at construction and never
 * reassigned.
 */
package app.filepicker.listener;

import app.filepicker.adapter.FileAdapter;

import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

/**
 * Carries the activity for FileAdapter's data-refresh callback.
 */
public class DataRefreshCallback implements FileAdapter.DataRefreshListener {

    public final FileSelectActivity activity;

    public DataRefreshCallback(FileSelectActivity activity) {
        this.activity = activity;
    }
}

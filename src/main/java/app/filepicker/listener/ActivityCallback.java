/*
 * Holds the FileSelectActivity for FileAdapter's DirectoryListener2 role. It declares no methods
 * of its own, so any use goes through the activity field.
 */
package app.filepicker.listener;

import app.filepicker.adapter.FileAdapter;

import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

public class ActivityCallback implements FileAdapter.DirectoryListener2 {

    public final FileSelectActivity activity;

    public ActivityCallback(FileSelectActivity activity) {
        this.activity = activity;
    }
}

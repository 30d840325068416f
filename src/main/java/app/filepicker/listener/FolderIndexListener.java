package app.filepicker.listener;

import app.filepicker.adapter.FolderIndexAdapter;

import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

/**
 * Carries the FileSelectActivity that FolderIndexAdapter reaches by casting its listener when a
 * breadcrumb item is tapped. It declares no methods.
 */
public class FolderIndexListener implements FolderIndexAdapter.FolderClickListener {

    public final FileSelectActivity activity;

    public FolderIndexListener(FileSelectActivity activity) {
        this.activity = activity;
    }
}

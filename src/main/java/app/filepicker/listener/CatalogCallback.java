package app.filepicker.listener;

import app.filepicker.adapter.FileAdapter;

import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

/**
 * Carries the activity for FileAdapter's data-refresh callback.
 */
public class CatalogCallback implements FileAdapter.DataRefreshListener {

    public final FileSelectActivity activity;

    public CatalogCallback(FileSelectActivity activity) {
        this.activity = activity;
    }
}

package app.filepicker.listener;

import app.filepicker.adapter.CatalogAdapter;

import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

/**
 * Carries the FileSelectActivity that CatalogAdapter reaches by casting its listener when a row is
 * tapped. It declares no methods.
 */
public class FileSelectCatalogListener implements CatalogAdapter.CatalogClickListener {

    public final FileSelectActivity activity;

    public FileSelectCatalogListener(FileSelectActivity activity) {
        this.activity = activity;
    }
}

package app.filepicker.listener;

import android.widget.TextView;

import app.filepicker.adapter.FileTypeAdapter;

import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

/**
 * Pairs the activity with the dropdown label's TextView, so FileTypeAdapter can reload files after
 * a type tap and then rewrite that label and its arrow.
 */
public class FileTypeClickHandler implements FileTypeAdapter.FileTypeClickListener {

    public final FileSelectActivity activity;
    public final TextView label;

    public FileTypeClickHandler(FileSelectActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }
}

package app.filepicker.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

/**
 * Calls refreshCatalogs on its activity for every intent it receives, whatever the action or
 * extras. Which broadcasts arrive depends on how the receiver is registered.
 */
public class FileSelectReceiver extends BroadcastReceiver {

    public final FileSelectActivity activity;

    public FileSelectReceiver(FileSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshCatalogs();
    }
}

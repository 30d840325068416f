/*
 * Dialog button handler for FileTransferActivity that opens the system location settings screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.zenribex.padjiaoxue.activity.FileTransferActivity;

public class FileTransferLocationSettingsListener implements DialogInterface.OnClickListener {

    public final FileTransferActivity activity;

    public FileTransferLocationSettingsListener(FileTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The NEW_TASK flag lets startActivity succeed even if the context field is not an
        // Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.context.startActivity(intent);
    }
}

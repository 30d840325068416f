/*
 * Dialog button handler that opens the system location settings screen. The new-task flag lets it
 * start from the host fragment's stored context.
 */
package app.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final NoticeFragment host;

    public LocationSettingsClickListener(NoticeFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.context.startActivity(intent);
    }
}

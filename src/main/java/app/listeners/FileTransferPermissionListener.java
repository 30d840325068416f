/*
 * Permission result handler for FileTransferActivity. Once the requested permissions are granted
 * it launches QRScanActivity for a result; a denial does nothing.
 */
package app.listeners;

import android.content.Intent;

import com.zenribex.padjiaoxue.activity.FileTransferActivity;
import com.zenribex.padjiaoxue.activity.QRScanActivity;

import com.github.dfqin.grantor.PermissionListener;

public class FileTransferPermissionListener implements PermissionListener {
    public final FileTransferActivity activity;

    public FileTransferPermissionListener(FileTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionGranted(String[] permissions) {
        Intent ft = new Intent(activity.context, QRScanActivity.class);
        // The activity's onActivityResult must check for request code 1001 to receive the scan
        // result.
        activity.startActivityForResult(ft, 1001);
    }

    @Override
    public void permissionDenied(String[] permissions) {
    }
}

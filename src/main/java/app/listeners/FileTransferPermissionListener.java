package app.listeners;

import android.content.Intent;

import com.zenribex.padjiaoxue.activity.FileTransferActivity;
import com.zenribex.padjiaoxue.activity.QRScanActivity;

import b.i.b.a.c_2;

public class FileTransferPermissionListener implements c_2 {
    public final FileTransferActivity activity;

    public FileTransferPermissionListener(FileTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String[] permissions) {
        // The scan result comes back to FileTransferActivity under request code 1001; denial
        // starts nothing.
        Intent ft = new Intent(activity.context, QRScanActivity.class);
        activity.startActivityForResult(ft, 1001);
    }

    @Override
    public void b(String[] permissions) {
    }
}

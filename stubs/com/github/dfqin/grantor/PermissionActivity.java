// Stand-in for grantor's PermissionActivity (not served by a registry): the see-through screen the library starts
// to ask the host for permissions; it gives the host's answer to the waiting listener and closes.
package com.github.dfqin.grantor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra("permission"), 64);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionListener listener = PermissionsUtil.listeners.remove(getIntent().getStringExtra("key"));
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (listener != null && granted) {
            listener.permissionGranted(permissions);
        } else if (listener != null) {
            listener.permissionDenied(permissions);
        }
        finish();
    }
}

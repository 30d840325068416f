// Stand-in for grantor's PermissionsUtil (not served by a registry). As the library does, a permission not
// yet granted is asked for through PermissionActivity, which hands the host's answer to the listener.
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class PermissionsUtil {
    // The listeners waiting for an answer, by the key their PermissionActivity carries
    public static final Map<String, PermissionListener> listeners = new HashMap<>();

    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        String key = String.valueOf(System.nanoTime());
        listeners.put(key, listener);
        Intent intent = new Intent(context, PermissionActivity.class).putExtra("permission", permissions).putExtra("key", key);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

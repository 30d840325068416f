// Stand-in for grantor's PermissionsUtil (not served by a registry), under the shrunk member names most callers
// use: b = hasPermission, c = requestPermission. No dialog is shown: the result is what the device grants now.
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.pm.PackageManager;

import b.i.b.a.c_2;

public class PermissionsUtil {
    public static boolean b(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void c(Context context, c_2 listener, String... permissions) {
        if (b(context, permissions)) {
            listener.a(permissions);
        } else {
            listener.b(permissions);
        }
    }
}

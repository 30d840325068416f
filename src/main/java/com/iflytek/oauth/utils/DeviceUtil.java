/*
 * Reads the Wi-Fi MAC address and the ANDROID_ID, returning an empty string instead of null from
 * each.
 */
package com.iflytek.oauth.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

// Device ids sent to the passport server.
public class DeviceUtil {

    public static String getWifiMac(Context context) {
        // Each lookup is null-checked in turn, so a missing service, connection info or address
        // all lead to "".
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    public static String getUniqueDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

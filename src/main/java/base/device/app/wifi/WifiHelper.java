/*
 * Joins a Wi-Fi network by SSID and an optional password. On Android 10 and later, it files a
 * NetworkRequest built from a WifiNetworkSpecifier, and binds the whole process to that network
 * once it becomes available. Older versions add a WifiConfiguration and enable it. The shared
 * instance keeps one network callback and replaces it on every call, so wifiManager and
 * connectivityManager must be set before connect runs.
 */
package base.device.app.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

/**
 * Asks the system to join a Wi-Fi network. The caller sets context and the managers first.
 */
public class WifiHelper {
    public static WifiHelper instance = new WifiHelper();
    public static Context context;
    public WifiManager wifiManager;
    public ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * True when the join request was accepted; the caller then checks the current SSID.
     */
    public boolean connect(String ssid, String password) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+: request the network; onAvailable routes the app's traffic over it.
            WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
            if (!TextUtils.isEmpty(password)) {
                specifier.setWpa2Passphrase(password);
            }
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .setNetworkSpecifier(specifier.build())
                    .build();
            // Unregistering the earlier callback also releases its request, so at most one request
            // stays active.
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    connectivityManager.bindProcessToNetwork(network);
                }
            };
            connectivityManager.requestNetwork(request, networkCallback);
            // Here true only means the request was filed; the join itself completes later through
            // onAvailable.
            return true;
        }
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID and the passphrase wrapped in double quotes.
        config.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(password)) {
            // A null or empty password makes an open network with no key management.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        // addNetwork gives -1 on failure, and enableNetwork is then skipped; true asks the system
        // to connect and disable other networks.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }
}

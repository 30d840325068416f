package app.transfer;

import android.content.Context;
import android.net.wifi.WifiManager;

import base.device.app.wifi.IWifiConnectListener;

import com.zenribex.padjiaoxue.wifi.WifiConnector;

/**
 * The app's one Wi-Fi connector: joins the network from a scanned transfer code on a worker
 * thread and reports to the listener on the main thread.
 */
public class TransferClient extends WifiConnector {

    public static class Holder {
        public static final TransferClient INSTANCE = new TransferClient();
    }

    public void init(Context app) {
        context = app;
        wifiManager = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void connect(Context ctx, String ssid, String password, IWifiConnectListener listener) {
        this.listener = listener;
        workerThread = new Thread(new ConnectTask(ssid, password, WifiCipherType.WIFICIPHER_WPA));
        workerThread.start();
    }
}

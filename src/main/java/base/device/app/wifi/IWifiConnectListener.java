package base.device.app.wifi;

/**
 * Result of a Wi-Fi join, delivered on the main thread.
 */
public interface IWifiConnectListener {
    void onConnectSuccess();

    void onConnectFail(String errorMsg);
}

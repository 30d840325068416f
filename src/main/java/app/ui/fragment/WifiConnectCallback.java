/*
 * Reacts to the outcome of a Wi-Fi connection for NoticeFragment. On success it starts
 * FileTransferService with the owner's wifiIp, wifiType, wifiMac and wifiSsid as extras; on
 * failure it shows the wifiPwdError message and disconnects.
 */
package app.ui.fragment;

import android.content.Intent;
import android.util.Log;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.service.FileTransferService;

import app.net.ApiClient;
import app.util.CommonUtils;
import base.device.app.wifi.IWifiConnectListener;

public class WifiConnectCallback implements IWifiConnectListener {
    public final NoticeFragment owner;

    public WifiConnectCallback(NoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectSuccess() {
        Log.e("NoticeFragment", "onConnectSuccess");
        // The owner's wifi fields are read only at this point, so they must be set before the
        // connection attempt reports success.
        Intent intent = new Intent(owner.context, FileTransferService.class);
        intent.putExtra("serverIp", owner.wifiIp);
        intent.putExtra("type", owner.wifiType);
        intent.putExtra("winMac", owner.wifiMac);
        intent.putExtra("ssid", owner.wifiSsid);
        ApiClient.startService(owner.context, intent);
    }

    @Override
    public void onConnectFail(String msg) {
        Log.e("NoticeFragment", "onConnectFail");
        CommonUtils.showToast(owner.context, R.string.wifiPwdError);
        ApiClient.disconnectWifi();
    }
}

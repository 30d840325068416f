/*
 * Reacts to the Wi-Fi join attempt made for FileTransferActivity. On success it starts
 * FileTransferService through ApiClient and passes the activity's ip, type, mac and ssid fields as
 * extras. On failure it shows a toast and stops the transfer service.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import base.device.app.wifi.IWifiConnectListener;
import app.net.ApiClient;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.FileTransferActivity;
import com.zenribex.padjiaoxue.service.FileTransferService;

public class FileTransferConnectListener implements IWifiConnectListener {
    public final FileTransferActivity activity;
    public FileTransferConnectListener(FileTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectSuccess() {
        Log.e(activity.tag, "onConnectSuccess");
        Intent service = new Intent(activity.context, FileTransferService.class);
        // The activity's connection fields are copied into the intent now, so later changes to
        // them do not affect this start.
        service.putExtra("serverIp", activity.ip);
        service.putExtra("type", activity.type);
        service.putExtra("winMac", activity.mac);
        service.putExtra("ssid", activity.ssid);
        ApiClient.startTransferService(activity.context, service);
    }

    @Override
    public void onConnectFail(String errorMsg) {
        Log.e(activity.tag, "onConnectFail");
        CommonUtils.showToast(activity.context, R.string.wifi_connect_failed);
        ApiClient.stopTransferService();
    }
}

package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.FileTransferActivityTest.b64;
import static com.zenribex.padjiaoxue.activity.FileTransferActivityTest.waitIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;

import app.dialog2.ConfirmDialog;
import app.ui.fragment.UploadTransferFragment;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.mqtt.service.MqttService;
import com.zenribex.padjiaoxue.service.FileTransferService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import pc.TransferPeer;

/** Files sent to the PC (the stand-in peer on mosquitto), in the upload page's completed list. */
@RunWith(RobolectricTestRunner.class)
public class UploadedFilesTest {
    @Test
    public void aCompletedUploadOpensOnTapAndIsRemovedBySwipeDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pc = Files.createTempDirectory("pc").toFile();
        new TransferPeer("PCMAC7", pc, pc).start(FileTransferActivityTest.BROKER);
        UserBean.getInstance().setUsername("13800000007");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("\"ClassPC\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityController<FileTransferActivity> screen = Robolectric.buildActivity(FileTransferActivity.class).setup();
        shadowOf(app).getNextStartedService();
        // the scan screen hands back the PC's code
        screen.get().findViewById(R.id.btn_scan).performClick();
        Intent scan = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        shadowOf(screen.get()).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string",
                "filePass;type=toWin;ssid=" + b64("ClassPC") + ";password=" + b64("12345678") + ";ip=127.0.0.1;mac=PCMAC7"));
        waitIdle(() -> shadowOf(app).peekNextStartedService() != null);
        MqttService mqtt = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), mqtt.binder);
        Robolectric.buildService(FileTransferService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        mqtt.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        waitIdle(() -> FileTransferService.connected);
        screen.newIntent(shadowOf(app).getNextStartedActivity());

        File notes = new File(Files.createTempDirectory("phone").toFile(), "notes.txt");
        Files.write(notes.toPath(), "for the pc".getBytes());
        UploadTransferFragment page = screen.get().winMacFragment;
        page.uploadButton.performClick();
        Intent pick = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        shadowOf(screen.get()).receiveResult(pick, 2001, new Intent().putStringArrayListExtra("select_path_list_key",
                new ArrayList<>(Arrays.asList(notes.getPath()))));
        waitIdle(() -> page.completedItems.size() == 1);

        ((ViewGroup) page.finishedList.getChildAt(0)).getChildAt(0).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("notes.txt"));

        ((SwipeRecyclerView.ItemView) page.finishedList.getChildAt(0)).menuViews.get(0).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.key_confirm), dialog.yesButton.getText().toString());
        dialog.yesButton.performClick();
        assertTrue(page.completedItems.isEmpty());
        mqtt.onDestroy();
    }
}

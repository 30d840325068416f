/*
 * Runs a wifi and MQTT session for sending files between this phone and a PC. A start intent
 * supplies serverIp, winMac, ssid and type, starts MQTT against serverIp, and arms a 10-second
 * check that stops the service unless the session is confirmed. onConnectionLost is where the
 * session is confirmed: it checks that the current SSID matches, publishes a status message, opens
 * FileTransferActivity and subscribes to the per-user filepass topic. Messages on that topic
 * either start an upload through RxBus or start a FileReceiveThread. Progress callbacks keep the
 * static transferring and finished lists current, and each change is announced through RxBus with
 * the string "add", "progress" or "complete".
 */
package com.zenribex.padjiaoxue.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.bus.RxBus;
import app.mqtt.binder.MqttMessageListener;
import app.mqtt.binder.MqttServiceClient;
import app.net.ApiClient;
import app.transfer.FileReceiveThread;
import app.transfer.listener.TransferListener;
import app.util.CommonUtils;
import app.util.StoragePaths;

import com.zenribex.padjiaoxue.activity.FileTransferActivity;
import com.zenribex.padjiaoxue.application.WxTeacherApplication;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.FileTransferEntity;
import com.zenribex.padjiaoxue.entity.StartUploadEntity;
import com.zenribex.padjiaoxue.entity.TransferProgress;
import com.zenribex.padjiaoxue.entity.TransferStatus;
import com.zenribex.padjiaoxue.mqtt.entity.SenderInfo;
import com.edu.classroom.medialibrary.file.utils.FileUtils;
import com.zenribex.padjiaoxue.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class FileTransferService extends Service implements MqttMessageListener, TransferListener {
    public FileTransferService() {

    }

    /**
     * Static, so the value outlives a single service instance; a START_STICKY restart with a null
     * intent keeps the value from the previous run.
     */
    public static String serverIp;
    public Notification notification;
    public ServiceHandler handler;
    public Context context;
    public String username;
    /**
     * The transfer lists are static and read from outside this class; finished is rebuilt from the
     * transfer folder on every start, and new completions are added at index 0.
     */
    public static List<TransferProgress> transferring = new ArrayList<TransferProgress>();
    public static List<TransferProgress> finished = new ArrayList<TransferProgress>();
    public String winMac;
    public String ssid;
    public String transferType;
    /**
     * Set to false when MQTT starts, to true only by a matching SSID in onConnectionLost, and back
     * to false in onRefresh or on any failure path.
     */
    public static boolean connected = false;

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("FileTransferService", "onCreate");
        // The handler has to exist before any start command, because the 10-second check is posted
        // to it and onDestroy clears it.
        handler = new ServiceHandler(this);
        this.context = this;
        username = UserBean.getInstance().getUsername();

        //wifi监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // This registration is paired with the unregisterReceiver call in onDestroy.
        registerReceiver(networkReceiver, filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("FileTransferService", "onDestroy");

        unregisterReceiver(networkReceiver);
        // Clears the pending 10-second check so it cannot call stopService after the service is
        // already destroyed.
        handler.removeCallbacksAndMessages(null);

        WxTeacherApplication.instance.stopMqtt();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("FileTransferService", "onStartCommand: start....服务启动..." + username);
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // The foreground notification and startForeground are used only on Android O and later; on
        // older versions the service runs as a normal background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "FileTransferService";
            NotificationChannel notificationChannel = new NotificationChannel(id, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);

            Notification.Builder builder = new Notification.Builder(getApplicationContext(), id);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            notification = builder.build();

            startForeground(1, notification);
        }
        File transferDir = new File(StoragePaths.TRANSFER_DIR);
        if (!transferDir.exists()) {
            transferDir.mkdirs();
        }

        // The intent is null when the system restarts a sticky service, so the MQTT setup is
        // skipped and the old static serverIp is still used below.
        if (intent != null) {
            String ip = intent.getStringExtra("serverIp");
            MqttServiceClient mc = WxTeacherApplication.instance.mqttConnection;
            if (mc != null) {
                // If connect on the existing client returns true, that MQTT session is stopped
                // here, before startMqtt below opens a new one.
                boolean isConnected = mc.connect(this.context);
                if (isConnected) {
                    Log.e("FileTransferService", "unBindMqtt");
                    WxTeacherApplication.instance.stopMqtt();

                }

            }
            serverIp = ip;
            winMac = intent.getStringExtra("winMac");
            ssid = intent.getStringExtra("ssid");
            transferType = intent.getStringExtra("type");
            Log.e("FileTransferService","serverIp ="+serverIp+"==winMac ==" +winMac+"==type=="+transferType);
            // Without an ip no MQTT session starts and connected stays false.
            if (!TextUtils.isEmpty(ip)) {
                connected = false;
                // The listener is set before startMqtt so the callbacks of the new session reach
                // this service.
                WxTeacherApplication.instance.messageListener = this;
                WxTeacherApplication.instance.startMqtt(serverIp);
            }
        }

        //扫描已完成的文件
        finished.clear();
        // listFiles returns null if the folder is missing or cannot be read, and the next line
        // turns that into an empty array.
        File[] files = new File(StoragePaths.TRANSFER_DIR).listFiles();
        if (files == null) files = new File[0];
        // Each file on disk becomes a FINISH entry that uses the file's name, path, last-modified
        // time and formatted size.
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            TransferProgress progress = new TransferProgress();
            progress.setPath(file.getPath());
            progress.setStatus(TransferStatus.FINISH);
            progress.setFilename(file.getName());
            progress.setTime(CommonUtils.formatMillisDateMinute(file.lastModified()));
            progress.setSize(FileUtils.formatSizePrecise(file.length()));
            finished.add(progress);
        }
        // Gives a join (a start with a serverIp) 10 seconds. connected is set to true only in
        // onConnectionLost when the SSID matches; otherwise state is reset and the service stops.
        if (!TextUtils.isEmpty(serverIp)) handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    ApiClient.resetState();
                    Log.e("FileTransferService", "wifi_connect_failed");
                    CommonUtils.showToast(context, R.string.wifi_connect_failed);
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(context, FileTransferService.class);
                    stopService(intent);
                }
            }
        }, 10000);

        return START_STICKY;
    }

    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity changes only cause a toast: a fast-disconnect message when wifi is off
            // or the SSID no longer matches while connected is true; connected itself stays as it
            // is.
            boolean isEnabled = ApiClient.isWifiConnected(FileTransferService.this.context);
            String ssid = ApiClient.getWifiSsid(context);
            if (!TextUtils.isEmpty(ssid)) {
                // The system reports the SSID wrapped in double quotes; for example "\"Room1\""
                // becomes Room1 before it is compared with the expected ssid.
                ssid = ssid.replace("\"", "");
            }
            if (TextUtils.isEmpty(FileTransferService.this.ssid) || !FileTransferService.this.ssid.equals(ssid)
                    || !isEnabled) {
                if (connected) {
                    CommonUtils.showToastDuration(FileTransferService.this.context, R.string.disconnect_fast, Toast.LENGTH_SHORT);
                }

            }
        }
    };

    @Override
    public void onMessageArrived(Bundle params) {
        String topic = params.getString("topic");
        String message = params.getString("msg");
        Log.e("arrivedMsg", "topic = " + topic + " msg = " + message);
        try {
            // A message that is not valid JSON raises JSONException, which is caught and logged at
            // the end, so the message is ignored.
            JSONObject jsonObject = new JSONObject(message);
            String type = jsonObject.optString("type");
            String action = jsonObject.optString("action");
            JSONObject data = jsonObject.optJSONObject("data");
            Log.e("arrivedMsg", "topic = " + topic +
                    "    message = " + message
                    + "\n   type = " + type + "    action = " + action
                    + "    senderClientId = " + "");
            // Only messages on this user's own filepass topic with type "fastpass" are acted on.
            if (("/edu/dsf/filepass/"+username).equals(topic)){
                if ("fastpass".equals(type)) {
                    if ("cancelPass".equals(action)) {
                        long taskId = data.optLong("taskId");
                        int filePosition = data.optInt("filePosition");
                    } else if ("answer".equals(action)) {
                        int answerType = data.optInt("answerType");
                        long taskId = data.optLong("taskId");
                        // answerType 0 asks the upload side, through RxBus, to start task taskId;
                        // any other value starts receiving a file from serverIp under a new task
                        // id taken from the current milliseconds.
                        if (answerType == 0) {
                            Log.e("FileTransferService", "startUpload");
                            StartUploadEntity uploadEntity = new StartUploadEntity();
                            uploadEntity.setTaskId(taskId);
                            RxBus.getInstance().subject.onNext(uploadEntity);
                        } else {
                            long taskid = System.currentTimeMillis();
                            FileReceiveThread receiveThread = new FileReceiveThread(String.valueOf(taskid), serverIp, this);
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.execute(receiveThread);
                            // shutdown still lets the queued receive thread run to the end, but
                            // the executor accepts no more work and its thread ends after that.
                            executor.shutdown();
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionLost() {
        Log.e("FileTransferService", "connectSuccess==" + username);
        // Each confirmation attempt begins with ApiClient.resetState, and the session counts as
        // confirmed only if wifi is connected and its SSID, with quotes stripped, equals the ssid
        // from the start intent.
        ApiClient.resetState();
        String wifi = ApiClient.getWifiSsid(context);
        if (!wifi.isEmpty() && ApiClient.isWifiConnected(context)) {
            if (wifi.replace("\"", "").equals(ssid)) {
                CommonUtils.showToastMessage(context, "连接成功");
                connected = true;
                long taskid = System.currentTimeMillis();

                FileTransferEntity entity = new FileTransferEntity();
                entity.setPhoneMac(username);
                entity.setTaskid(taskid);
                entity.setPhoneNum(UserBean.getInstance().getUsername());
                entity.setUserName(UserBean.getInstance().getName());

                // Announces this phone as "on" on the shared status topic, using the phone's
                // username, its display name and the new task id.
                ApiClient.publishMessage("/edu/dsf/android/status",
                        "status", "on", new SenderInfo(""), entity, 2, true);

                Intent intent = new Intent(context, FileTransferActivity.class);
                intent.putExtra("type", transferType);
                intent.putExtra("winMac", winMac);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // The subscription happens after the activity starts, so onMessageArrived receives
                // filepass messages only after a successful confirmation.
                ApiClient.subscribeTopic("/edu/dsf/filepass/"
                        + username, 2);
                Log.e("FileTransferService", "subscribeTopic==" + username);
                // For any type other than "toWin", a "win2phone" request goes to the PC's topic,
                // which is keyed by winMac, so the PC starts sending.
                if (!transferType.equals("toWin")) {
                    ApiClient.publishMessage("/edu/dsf/filepass/"
                                    + winMac
                            , "fastpass", "win2phone", new SenderInfo(""), entity, 2, false);
                }
            } else {
                // A wrong SSID and a disconnected or empty wifi both end the same way: connected
                // is cleared, a failure toast is shown and the service stops.
                connected = false;
                CommonUtils.showToast(context, R.string.wifi_connect_failed);
                Intent intent = new Intent(context, FileTransferService.class);
                stopService(intent);
            }
        } else {
            connected = false;
            CommonUtils.showToast(context, R.string.wifi_connect_failed);
            Intent intent = new Intent(context, FileTransferService.class);
            stopService(intent);
        }
    }

    @Override
    public void onProgress(TransferProgress progress) {
        // Entries are matched by both task id and file name. For example, if ("123", "a.txt") is
        // stored at 40% and FINISH arrives for it, the stored entry is updated, the incoming
        // object goes to the front of finished, the stored entry is removed, and "complete" is
        // sent.
        boolean isExist = false;
        for (int i = 0; i < transferring.size(); i++) {
            TransferProgress transferProgress = transferring.get(i);
            if (transferProgress.getTaskId().equals(progress.getTaskId()) &&
                    progress.getFilename().equals(transferProgress.getFilename())) {
                transferProgress.setProgress(progress.getProgress());
                transferProgress.setStatus(progress.getStatus());
                isExist = true;
                break;
            }
        }
        if (isExist) {
            if (progress.getStatus() == TransferStatus.FINISH) {
                //完成
                finished.add(0, progress);
                // Every entry in transferring that matches the finished task id and file name is
                // removed here.
                for (int i = 0; i < transferring.size(); i++) {
                    TransferProgress transferProgress = transferring.get(i);
                    if (transferProgress.getTaskId().equals(progress.getTaskId()) &&
                            progress.getFilename().equals(transferProgress.getFilename())) {
                        transferring.remove(i);
                    }
                }
                RxBus.getInstance().subject.onNext("complete");
            } else {
                RxBus.getInstance().subject.onNext("progress");
            }
        } else {
            // If a FINISH arrives with no matching entry, it goes straight to finished; any other
            // status adds a new entry to transferring and sends "add".
            if (progress.getStatus() == TransferStatus.FINISH) {
                finished.add(0, progress);
                RxBus.getInstance().subject.onNext("complete");
            } else {
                transferring.add(progress);
                RxBus.getInstance().subject.onNext("add");
            }
        }

    }

    @Override
    public void onSendComplete(String localPath) {

    }

    @Override
    public void onRefresh() {
        // Only connected and the ApiClient state are cleared here; the service keeps running and
        // no new 10-second check is posted.
        Log.e("FileTransferService", "connectLost");
        ApiClient.resetState();
        connected = false;

    }

    /**
     * The service uses this handler only to post the 10-second check as a Runnable, and posted
     * Runnables run directly without passing through handleMessage.
     */
    public class ServiceHandler extends Handler {
        public WeakReference<FileTransferService> serviceRef = null;

        public ServiceHandler(FileTransferService service) {
            serviceRef = new WeakReference<FileTransferService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            FileTransferService service = serviceRef.get();
            if (service == null) {
                return;
            }
        }
    }
}

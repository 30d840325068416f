/*
 * Android service that runs MQTT work for the app and talks to bound components. onStartCommand
 * reads the client id and server address from the intent. It then starts a scheduler that runs
 * ConnectTask every five seconds, and a SendThread that publishes queued PendingMessage entries in
 * order through the client field. Messages posted to handler with codes 1, 2 and 4 are passed on
 * to the MqttMessageListener in callback. The sending thread reads pendingMessages while locking
 * the service object; onDestroy stops that thread, unsubscribes the recorded topics, stops the
 * scheduler and disconnects.
 */
package com.zenribex.padjiaoxue.mqtt.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.mqtt.binder.MqttMessageListener;
import app.mqtt.connect.ConnectTask;

import com.zenribex.padjiaoxue.mqtt.entity.MqttMsgProtocol;
import com.zenribex.padjiaoxue.mqtt.entity.SenderInfo;
import com.iflytek.oauth.R;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttService extends Service {
    /**
     * Static, so every instance shares it and it keeps the last host chosen in onStartCommand.
     */
    public static String serverHost = "mqtt.classroom.example";
    public MqttClient client;
    /**
     * Set to this in onCreate. SendThread locks on it and onDestroy locks on this, so both use the
     * same monitor once onCreate has run.
     */
    public  MqttService instance;
    public String serverIp = null;
    public Notification foregroundNotification;
    public DateFormat logDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

    /**
     * FIFO queue that SendThread drains from the head, reading and removing entries inside
     * synchronized(instance).
     */
    public LinkedList<PendingMessage> pendingMessages = new LinkedList<>();
    /**
     * Topics unsubscribed one by one in onDestroy; cleared when code 2 arrives.
     */
    public LinkedList<String> subscribedTopics = new LinkedList<>();

    public SendThread sendThread;
    public ScheduledExecutorService scheduler;
    public MqttMessageListener callback;
    public String clientId = "";
    public LocalBinder binder = new LocalBinder();
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){

        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 2 tells the listener the connection is lost and forgets the subscribed
                // topics, so onDestroy will not try to unsubscribe them.
                case 2:
                    Log.e("Mqtt","MSG_CONNECT_SUCCESS");
                    if (callback != null) {
                        callback.onConnectionLost();
                    }
                    subscribedTopics.clear();
                    break;
                // Code 1 carries the received message in its Bundle, and is ignored when there is
                // no Bundle or no listener.
                case 1:
                    Bundle msgExtra = msg.getData();
                    if (msgExtra != null) {
                        if (callback != null) {
                            Log.e("Mqtt","MSG_MQTTMSG_ARRIVED");
                            callback.onMessageArrived(msgExtra);
                        }
                    }
                    break;
                case 4:
                    if (callback != null) {
                        callback.onRefresh();
                    }
                    break;
            }
        }
    };


    public void log(String info){
        Log.e("MqttService",logDateFormat.format(new Date()) + "    " + info);
    }

    public MqttService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        log("onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log("on Create");
        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // The channel and foreground notification are created only on API 26 and above; on older
        // versions the service runs without startForeground.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "MqttService";
            String channelName = getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            Notification.Builder foregroundBuilder = new Notification.Builder(getApplicationContext(),channelId);
            foregroundBuilder.setSmallIcon(com.zenribex.padjiaoxue.R.mipmap.ic_launcher);
            foregroundNotification = foregroundBuilder.build();
            startForeground(1,foregroundNotification);
        }
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification posted in onCreate.
        stopForeground(true);
        log("onDestroy");
        SenderInfo sole = new SenderInfo(null);
        MqttMsgProtocol protocol = new MqttMsgProtocol("status","off",sole,null);
        try {
            Thread.sleep(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // This only sets the flag; a publish that is still waiting for completion keeps the thread
        // alive until it returns.
        if (sendThread != null) {
            sendThread.running = false;
        }
        LinkedList<String> topics = subscribedTopics;
        // Unsubscribes under the same monitor SendThread uses. One MqttException ends the loop, so
        // later topics stay subscribed until the disconnect below.
        synchronized (this) {
            if (client != null) {
                try {
                    for(int i = 0, len = topics.size(); i < len; i++) {
                        client.unsubscribe(topics.get(i));
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }
        // The scheduler is shut down first, so ConnectTask is not started again while the client
        // is disconnecting; both fields are set to null afterwards.
        try {
            if (scheduler != null) {
                scheduler.shutdown();
                scheduler = null;
            }
            if (client != null) {
                client.disconnect();
                client = null;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }   catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  class LocalBinder extends Binder {
        public MqttService getService() {
            return MqttService.this;
        }
    }

    @Override
    public void onRebind(Intent intent) {
        log("onRebind");
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent nothing is started. START_NOT_STICKY tells the system not to recreate
        // the service after killing it.
        if (intent != null) {
            clientId = intent.getStringExtra("clientId");
            serverIp = intent.getStringExtra("serverIp");
            // A null or empty serverIp falls back to the default host; any other value is used as
            // given.
            String host = (TextUtils.isEmpty(serverIp))?(null):(serverIp);
            serverHost = (host != null)?(host):("mqtt.classroom.example");
            // On a repeated start, the old scheduler is shut down and the old send thread is told
            // to stop before new ones are created. Only the new pair keeps working once the old
            // thread finishes its current message.
            if (scheduler != null) {
                scheduler.shutdown();
            }
            if (sendThread != null) {
                sendThread.running = false;
            }
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // First run is immediate, then one every 5000 ms; each run gets this service.
            scheduler.scheduleAtFixedRate(new ConnectTask(this), 0,5000, TimeUnit.MILLISECONDS);
            sendThread = new SendThread();
            sendThread.start();
            log("mqtt startId = " + startId + " clientId = " + clientId + "serverIp = " + serverIp);
        }
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        log("onUnbind");
        // Returning true makes the system call onRebind when clients bind again.
        return true;
    }

    public class SendThread extends Thread {
        public volatile boolean running = true;
        @Override
        public void run() {
            // When the queue is empty, the loop checks again at once without waiting.
            while (this.running) {
                // The head is only read here and removed after publishing, so a message stays
                // queued while it is being sent.
                if (pendingMessages.size() > 0) {
                    PendingMessage msg;
                    synchronized (instance) {
                        msg = pendingMessages.get(0);
                    }
                    try {
                        MqttMessage mqttMessage = new MqttMessage();
                        // Paho accepts QoS 0, 1 or 2; any other value throws, and the removal
                        // below drops the message.
                        mqttMessage.setQos(msg.qos);
                        boolean retained = msg.retained;
                        // make sure the message is still mutable before setting the retained flag
                        mqttMessage.setRetained(retained);
                        mqttMessage.setPayload(msg.payload.getBytes("UTF-8"));
                        // If client is still null, the call below throws a NullPointerException,
                        // which is caught, and the message is discarded.
                        MqttClient mqttClient = client;
                        String topicName = msg.topic;
                        // validate the topic name and reuse the cached topic, creating it if needed
                        MqttTopic topic = mqttClient.getTopic(topicName);
                        // publish and wait for delivery without timeout
                        topic.publish(mqttMessage).waitForCompletion(-1L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The head is removed whether publishing succeeded or failed, so failed
                    // messages are not retried.
                    synchronized (instance) {
                        if (pendingMessages.size() > 0) pendingMessages.remove(0);
                    }
                }
            }
        }
    }

    /**
     * Queue entry: payload is sent as UTF-8 bytes to topic with the given QoS and retained flag.
     */
    public class PendingMessage {
        public String topic;
        public String payload;
        public int qos;
        public boolean retained;
    }
}

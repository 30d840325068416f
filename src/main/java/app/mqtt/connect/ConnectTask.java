/*
 * Creates and connects the service's shared Paho MqttClient, or discards a client that is no
 * longer connected so a later run can rebuild it. It reads and writes service.client and
 * service.clientId directly, sharing that state with the service. Results go back as empty
 * messages on service.handler: 2 after a successful connect, 3 after a failed one. Incoming
 * messages and connection loss are handled by the MqttEventListener it installs on each new
 * client.
 */
package app.mqtt.connect;

import android.os.Build;

import app.bus.DeviceUtils;

import com.zenribex.padjiaoxue.mqtt.entity.MqttMsgProtocol;
import com.zenribex.padjiaoxue.mqtt.entity.SenderInfo;
import com.zenribex.padjiaoxue.mqtt.service.MqttService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * @ClassName ConnectTask
 * @Description 连接Mqtt服务Task
 */
public class ConnectTask implements Runnable {

    public final MqttService service;

    public ConnectTask(MqttService service) {
        this.service = service;
    }

    /**
     * Each run takes one of two paths. With no client, it builds one and connects while blocking
     * this thread. If a client exists and its isConnected() check returns false, the client is disconnected
     * and dropped, so the next run builds a new one.
     */
    @Override
    public void run() {
        if (service.client == null) {
            // Plain TCP on the standard MQTT port 1883, with the host taken from the static
            // MqttService.serverHost.
            String host = "tcp://" + MqttService.serverHost + ":1883";
            MqttConnectOptions options;
            try {
                service.log("host == " + host);
                // The current time is appended so each rebuilt client gets an id different from
                // the ones before it.
                String clientId = service.clientId = DeviceUtils.getMacAddress() + "Android_WxTeacher" + System.currentTimeMillis();
                // service.client is set before the options are built, so if a later step throws it
                // stays non-null but unconnected; the next run then takes the disconnect branch
                // and clears it.
                service.client = new MqttClient(host, clientId, new MemoryPersistence());
                options = new MqttConnectOptions();
                options.setCleanSession(true);
                // 用户名为设备型号，不允许为空白
                String userName = Build.MODEL;
                // A blank model throws here and lands in the catch, which skips connecting; a null
                // model is passed on unchanged.
                if (userName != null && userName.trim().equals("")) {
                    throw new IllegalArgumentException();
                }
                options.setUserName(userName);
                options.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
                options.setAutomaticReconnect(true);
                // Paho takes both values in seconds: give up connecting after 10, ping the broker
                // every 4.
                options.setConnectionTimeout(10);
                options.setKeepAliveInterval(4);
                // 遗嘱消息：离线状态
                byte[] payload = new MqttMsgProtocol("status", "off", new SenderInfo(null), null).toJson()
                        .getBytes("UTF-8");
                if (payload == null) {
                    throw new IllegalArgumentException();
                }
                // The offline status is retained at QoS 2, so the broker publishes it if this
                // client drops without a clean disconnect, and later subscribers to the topic
                // still receive it.
                options.setWill("/edu/dsf/android/status", payload, 2, true);
                MqttClient client = service.client;
                MqttEventListener listener = new MqttEventListener(service);
                client.setCallback(listener);
            } catch (Exception e) {
                e.printStackTrace();
                service.log("init e = " + e);
                // A null options marks a failed setup, so the connect step below is skipped and no
                // handler message is sent.
                options = null;
            }
            if (options != null) {
                try {
                    service.log("start connect");
                    service.client.connect(options);
                    service.handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    e.printStackTrace();
                    service.log("connect e = " + e);
                    service.handler.sendEmptyMessage(3);
                }
            }
        } else if (!service.client.isConnected()) {
            try {
                service.log("disconnect mqtt");
                // Disconnecting a client that has already dropped may throw; the exception is only
                // printed and the client is discarded either way.
                service.client.disconnect();

            } catch (MqttException e) {
                e.printStackTrace();
            }
            service.client = null;
            service.log("refresh 222");
        }
    }
}

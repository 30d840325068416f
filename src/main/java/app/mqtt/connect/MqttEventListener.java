/*
 * Paho callback that forwards client events as messages on the service's handler, so they are
 * handled on that handler's thread.
 */
package app.mqtt.connect;

import android.os.Bundle;
import android.os.Message;

import com.zenribex.padjiaoxue.mqtt.service.MqttService;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * @ClassName MqttEventListener
 * @Description mqtt连接回调监听
 */

public class MqttEventListener implements MqttCallback {

    public final MqttService service;

    public MqttEventListener(MqttService service) {
        this.service = service;
    }

    @Override
    public void connectionLost(Throwable throwable) {
        service.log("connectionLost");
        // Message 4 reports the loss and carries no data.
        service.handler.sendEmptyMessage(4);
    }

    @Override
    public void messageArrived(String s, MqttMessage mqttMessage) {
        Message msg = service.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("topic", s);
        // MqttMessage.toString() gives the payload bytes decoded as a string.
        bundle.putString("msg", mqttMessage.toString());
        msg.setData(bundle);
        // Message 1 carries the topic and text under the keys topic and msg.
        msg.what = 1;
        // 将消息发送到Handler的消息队列
        service.handler.sendMessage(msg);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        service.log("deliveryComplete token = " + iMqttDeliveryToken.isComplete());
    }

}

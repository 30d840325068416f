package app.mqtt.binder;

import android.os.Bundle;

/**
 * @ClassName MqttMessageListener
 * @Description Mqtt消息到达与丢失连接回调监听
 */
public interface MqttMessageListener {

    /*
    * 消息到达
    * */
    void onMessageArrived(Bundle bundle);

    /*
    * 丢失Mqtt连接
    * */
    void onConnectionLost();

    /*
    * 刷新
    * */
    void onRefresh();

}

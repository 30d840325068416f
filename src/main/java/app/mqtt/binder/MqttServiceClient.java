/*
 * Binds to MqttService by explicit component name and, once bound, sets itself as the service's
 * callback so service events reach this object. Each callback becomes a Message on the handler the
 * caller assigns: arrivals carry the Bundle under what 9527, a lost connection is 9528 and a
 * refresh is 9530. While handler is null, events are dropped without error.
 */
package app.mqtt.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.zenribex.padjiaoxue.mqtt.service.MqttService;

/*
* 使用服务
* */
public class MqttServiceClient implements MqttMessageListener {

    public MqttService service;
    public MqttService.LocalBinder binder;

    public Handler handler;

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MqttServiceClient.this.binder = (MqttService.LocalBinder) service;
            MqttServiceClient.this.service = binder.getService();
            // callback is a single field on the service, so the last client to bind replaces any
            // earlier one, and nothing is forwarded before this point.
            MqttServiceClient.this.service.callback = MqttServiceClient.this;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service reference is cleared; binder and the service's callback field keep
            // their values.
            MqttServiceClient.this.service = null;
        }
    };

    // 绑定MqttService
    public boolean connect(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(),
                "com.zenribex.padjiaoxue.mqtt.service.MqttService"));
        // Binding through the application context ties the binding to the app rather than to the
        // caller; true only means the bind request was accepted, not that onServiceConnected has
        // already run.
        boolean isBind = context.getApplicationContext().bindService(
                intent, connection, Context.BIND_AUTO_CREATE);
        return isBind;
    }

    @Override
    public void onMessageArrived(Bundle bundle) {

        Log.e("TAG", "arrivedMsg");
        if (this.handler != null) {
            Message msg = handler.obtainMessage();
            msg.setData(bundle);
            msg.what = 9527;
            handler.sendMessage(msg);
        }
    }

    /*
     * 丢失Mqtt连接
     * */
    @Override
    public void onConnectionLost() {
        if (this.handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 9528;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onRefresh() {
        if (this.handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 9530;
            handler.sendMessage(msg);
        }
    }
}

package app.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.icu.text.Transliterator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.bus.ActivityStack;
import app.config.HttpApi;
import app.http.callback.ApiCallback;
import app.mqtt.binder.MqttServiceClient;
import app.net.callback.StringCallback;
import app.util.CommonUtils;
import app.util.FileUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LoginActivity;
import com.zenribex.padjiaoxue.application.WxTeacherApplication;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.mqtt.entity.MqttMsgProtocol;
import com.zenribex.padjiaoxue.mqtt.entity.SenderInfo;
import com.zenribex.padjiaoxue.mqtt.service.MqttService;

import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

import java.io.File;
import java.util.Stack;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Static helpers shared by the screens: gateway requests, the loading dialog, the session end,
 * Wi-Fi state, the transfer service and MQTT messages. Several names call one body each.
 */
public class ApiClient {

    public static ProgressDialog loadingDialog;

    // ===== Requests: path is gateway-relative (HttpApi.requestUrl + path), body is JSON =====

    /**
     * The one request body. A null token sends no access_token header. With showDialog the
     * StringCallback shows its loading dialog. The reply goes through ResponseCallback to cb.
     */
    public static void send(Context ctx, String path, String tok, String json, boolean showDialog,
                            boolean get, ApiCallback cb) {
        StringCallback callback = new StringCallback(ctx, showDialog, new ResponseCallback(ctx, cb));
        if (get) {
            // The query is already in the path; a GET carries no body.
            OkGo.<String>get(HttpApi.requestUrl + path)
                    .headers("access_token", tok)
                    .headers("device_type", HttpApi.deviceType)
                    .tag(path).execute(callback);
        } else if (tok == null) {
            HttpApi.postJson(path, json, callback);
        } else {
            HttpApi.postJsonWithToken(path, tok, json, callback);
        }
    }

    public static void post(Context ctx, String path, String json, ApiCallback cb) {
        send(ctx, path, null, json, true, false, cb);
    }

    public static void request(Context ctx, String path, String json, ApiCallback cb) {
        send(ctx, path, null, json, true, false, cb);
    }

    public static void post(Context ctx, String path, String tok, String json, ApiCallback cb) {
        send(ctx, path, tok, json, true, false, cb);
    }

    public static void postJson(Context ctx, String path, String tok, String json, ApiCallback cb) {
        send(ctx, path, tok, json, true, false, cb);
    }

    public static void postWithToken(Context ctx, String path, String tok, String json, ApiCallback cb) {
        send(ctx, path, tok, json, true, false, cb);
    }

    public static void postJsonWithToken(Context ctx, String path, String tok, String json, ApiCallback cb) {
        send(ctx, path, tok, json, true, false, cb);
    }

    public static void postWithContext(Context ctx, String path, String tok, String json, ApiCallback cb) {
        send(ctx, path, tok, json, true, false, cb);
    }

    public static void request(Context ctx, String path, String tok, String json, ApiCallback cb) {
        send(ctx, path, tok, json, true, false, cb);
    }

    public static void postWithFlag(Context ctx, String path, String tok, String json, boolean showDialog, ApiCallback cb) {
        send(ctx, path, tok, json, showDialog, false, cb);
    }

    public static void requestJson(Context ctx, String path, String tok, String json, boolean showDialog, ApiCallback cb) {
        send(ctx, path, tok, json, showDialog, false, cb);
    }

    public static void requestWithToken(Context ctx, String path, String tok, String json, boolean showDialog, ApiCallback cb) {
        send(ctx, path, tok, json, showDialog, false, cb);
    }

    public static void get(Context ctx, String path, String tok, String json, boolean showDialog, ApiCallback cb) {
        send(ctx, path, tok, json, showDialog, true, cb);
    }

    // ===== Loading dialog =====

    public static void showLoading(Context ctx, String msg) {
        dismissLoading();
        loadingDialog = new ProgressDialog(ctx);
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    // The connecting messages stay up until the transfer connects or fails.
    public static void showMessage(Context ctx, String msg) {
        showLoading(ctx, msg);
    }

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public static void toggleLoading() {
        dismissLoading();
    }

    public static void onRequestStart() {
        dismissLoading();
    }

    // Face upload failed.
    public static void logout() {
        dismissLoading();
    }

    // Wi-Fi join failed (the connector has already disconnected).
    public static void disconnectWifi() {
        dismissLoading();
    }

    // Transfer link failed before the service started.
    public static void stopTransferService() {
        dismissLoading();
    }

    // Transfer service connected, lost its link or timed out.
    public static void resetState() {
        dismissLoading();
    }

    // ===== Session =====

    /**
     * Forgets the saved user (file "userBean", sp_user token), closes every screen and opens the
     * login screen.
     */
    public static void gotoLogin(Context ctx) {
        dismissLoading();
        ctx.deleteFile("userBean");
        ctx.getSharedPreferences("sp_user", Context.MODE_PRIVATE).edit().remove("userToken").apply();
        Stack<Activity> activities = ActivityStack.getInstance().activities;
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static void logout(Context ctx) {
        gotoLogin(ctx);
    }

    /**
     * The one handler for a rejected or expired token (code 403).
     */
    public static void reLogin(Context ctx) {
        CommonUtils.showToast(ctx, R.string.token_expired);
        gotoLogin(ctx);
    }

    public static void relogin(Context ctx) {
        reLogin(ctx);
    }

    public static void handleUnauthorized(Context ctx) {
        reLogin(ctx);
    }

    public static void handleForbidden(Context ctx) {
        reLogin(ctx);
    }

    public static void handleTokenExpired(Context ctx) {
        reLogin(ctx);
    }

    public static void onTokenExpired(Context ctx) {
        reLogin(ctx);
    }

    public static void handleInvalidToken(Context ctx) {
        reLogin(ctx);
    }

    public static void onForbidden(Context ctx) {
        reLogin(ctx);
    }

    public static void handleExpired(Context ctx) {
        reLogin(ctx);
    }

    public static void handleLoginExpired(Context ctx) {
        reLogin(ctx);
    }

    // The phone number is the user name: of the session, of its detail (sent as "mobile" by the
    // profile) and of the saved login.
    public static void saveUserPhone(Context ctx, String phone) {
        UserBean.getInstance().setUsername(phone);
        UserBean.getInstance().getDetailBean().setUsername(phone);
        ctx.getSharedPreferences("sp_user", Context.MODE_PRIVATE).edit().putString("username", phone).apply();
        FileUtils.saveObject(ctx, UserBean.getInstance(), "userBean");
    }

    // ===== Logging =====

    public static void log(String tag, String msg) {
        CommonUtils.logLong(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        log(tag, msg);
    }

    public static void logResponse(String tag, String msg) {
        log(tag, msg);
    }

    public static void printLog(String tag, String msg) {
        log(tag, msg);
    }

    // ===== Avatars and text =====

    // The app has one default avatar for every sex.
    public static int getDefaultAvatar(String sex) {
        return R.drawable.svg_default_avatar;
    }

    public static int getDefaultAvatar(int sex) {
        return getDefaultAvatar(String.valueOf(sex));
    }

    public static int getDefaultAvatarRes(String sex) {
        return getDefaultAvatar(sex);
    }

    public static int getSexAvatar(String sex) {
        return getDefaultAvatar(sex);
    }

    /**
     * First letter of the pinyin (or of the character itself) of each of the first count
     * characters, e.g. ("张三", 1) gives the letter z (case as ICU gives it).
     */
    public static String getPinyinInitials(String text, int count) {
        Transliterator latin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        StringBuilder initials = new StringBuilder();
        for (int i = 0; i < text.length() && i < count; i++) {
            String s = latin.transliterate(text.substring(i, i + 1)).trim();
            if (!s.isEmpty()) {
                initials.append(s.charAt(0));
            }
        }
        return initials.toString();
    }

    public static String toPinyin(String text, int count) {
        return getPinyinInitials(text, count);
    }

    // ===== JS bridges: the signed-in user as JSON =====

    public static String getUserInfo() {
        return new Gson().toJson(UserBean.getInstance());
    }

    public static String getUserData() {
        return getUserInfo();
    }

    public static String getCurrentUser() {
        return getUserInfo();
    }

    // ===== Wi-Fi =====

    // The SSID as Android reports it (may be quoted), or "" when unknown.
    public static String getWifiSsid(Context ctx) {
        WifiManager manager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        return ssid == null ? "" : ssid;
    }

    public static String getCurrentSsid(Context ctx) {
        return getWifiSsid(ctx);
    }

    public static boolean isWifiConnected(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public static boolean isWifiActive(Context ctx) {
        return isWifiConnected(ctx);
    }

    // ===== Transfer service and files =====

    public static void startService(Context ctx, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
        }
    }

    public static void startServiceCompat(Context ctx, Intent intent) {
        startService(ctx, intent);
    }

    public static void startTransferService(Context ctx, Intent intent) {
        startService(ctx, intent);
    }

    // Opens the file in another app through the "<pkg>.fileProvider" authority.
    public static void openFile(Context ctx, String path) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, MediaFileUtils.getMimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * A name not yet used in dir: candidate if free, else name with "(n)" before the extension,
     * counting n up from index.
     */
    public static String resolveFileName(String dir, String name, String candidate, int index) {
        if (!new File(dir, candidate).exists()) {
            return candidate;
        }
        int dot = name.lastIndexOf('.');
        String next = dot > 0 ? name.substring(0, dot) + "(" + index + ")" + name.substring(dot)
                : name + "(" + index + ")";
        return resolveFileName(dir, name, next, index + 1);
    }

    // ===== MQTT through the app's MqttService =====

    public static MqttService mqttService() {
        MqttServiceClient client = WxTeacherApplication.instance.mqttConnection;
        return client == null ? null : client.service;
    }

    /**
     * Queues an MqttMsgProtocol {type, action, sender, data} as JSON for the service's send thread.
     */
    public static void publishMessage(String topic, String type, String action, SenderInfo sender,
                                      Object entity, int qos, boolean retained) {
        MqttService service = mqttService();
        if (service == null) {
            Log.e("ApiClient", "mqtt not bound, dropped " + topic);
            return;
        }
        MqttService.PendingMessage msg = service.new PendingMessage();
        msg.topic = topic;
        msg.payload = new MqttMsgProtocol(type, action, sender, entity).toJson();
        msg.qos = qos;
        msg.retained = retained;
        synchronized (service) {
            service.pendingMessages.add(msg);
        }
    }

    public static void publish(String topic, String type, String action, SenderInfo sender,
                               Object entity, int qos, boolean retained) {
        publishMessage(topic, type, action, sender, entity, qos, retained);
    }

    public static void subscribeTopic(String topic, int qos) {
        MqttService service = mqttService();
        if (service == null || service.client == null) {
            Log.e("ApiClient", "mqtt not connected, not subscribed " + topic);
            return;
        }
        try {
            service.client.subscribe(topic, qos);
            service.subscribedTopics.add(topic);
        } catch (MqttException e) {
            Log.e("ApiClient", "subscribe " + topic + " failed: " + e);
        }
    }

    public static void sendCommand(String topic, int qos) {
        subscribeTopic(topic, qos);
    }
}

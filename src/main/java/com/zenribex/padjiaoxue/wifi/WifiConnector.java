/*
 * Connects the device to a given wifi network on a worker thread and reports the outcome on the
 * main thread. ConnectTask.run calls enableWifi, arms a 15 s timeout message, and points the
 * shared WifiHelper singleton at this connector's context and system services. It then asks the
 * helper to connect, waits 6 s and compares the current SSID with the requested one. Results go to
 * handler as code 0 (success) or -1 (failure), and the timeout as 2. The timedOut flag, shared by
 * both threads, makes the handler drop results that arrive after the timeout. wifiManager and
 * listener must be assigned before run is called.
 */
package com.zenribex.padjiaoxue.wifi;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.net.ApiClient;
import app.net.AppContext;
import base.device.app.wifi.IWifiConnectListener;
import base.device.app.wifi.WifiHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class WifiConnector {

    public Context context;
    public WifiManager wifiManager;
    public IWifiConnectListener listener;
    public Thread workerThread;
    /**
     * Reset to false by each run on the worker thread and set to true on the main thread when the
     * timeout arrives; volatile so each thread sees the other's write.
     */
    public volatile boolean timedOut;
    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * posts. If listener is null, every message is dropped, the timeout included, and timedOut
     * stays false.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listener != null) {
                switch (msg.what) {
                    case 0:
                        //连接成功
                        if (timedOut) {
                            break;
                        }
                        Log.e("WifiConnector", "WifiConnect onConnectSuccess");
                        // Cancels the pending timeout so it cannot report a failure after this
                        // success.
                        handler.removeMessages(2);
                        listener.onConnectSuccess();
                        break;
                    case -1:
                        if (timedOut) {
                            break;
                        }
                        Log.e("WifiConnector", "WifiConnect onConnectFail");
                        //连接失败
                        handler.removeMessages(2);
                        // A failure also disconnects the shared helper's wifiManager. For an empty
                        // message obj is null, so the text reads " fail = null".
                        WifiHelper.instance.wifiManager.disconnect();
                        listener.onConnectFail(" fail = " + msg.obj);
                        break;
                    case 2:
                        Log.e("WifiConnector", "WifiConnect timeout");
                        // Not guarded by timedOut because this is what sets it; any 0 or -1
                        // handled afterwards is ignored until the next run resets the flag.
                        timedOut = true;
                        listener.onConnectFail(" fail = WifiConnect timeout");
                        break;
                }
            }
        }
    };

    /**
     * wifi 核心连接类
     *
     */
    public class ConnectTask implements Runnable {

        /**
         * Compared with the current SSID after connecting, while password goes to the helper as
         * given.
         */
        public String ssid;
        public String password;

        public ConnectTask(String SSID, String Password, WifiCipherType ciperWifi) {
            this.ssid = SSID;
            this.password = Password;
        }

        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            // This call sits outside the try block, so a missing wifiManager or listener throws
            // out of run and nothing is posted to the handler.
            checkInitialized();


            try {
                timedOut = false;
                enableWifi(WifiConnector.this);
                // Gives the worker thread a Looper; a thread that already has one makes this
                // throw, and the catch below reports that as a -1 failure.
                Looper.prepare();
                if (handler != null) {
                    // 15 s timeout, counted from after enableWifi returns. Only a 0 or -1 message
                    // cancels it; a result posted after it fires is ignored.
                    handler.sendEmptyMessageDelayed(2, 15000);
                }
                WifiHelper helper = WifiHelper.instance;
                // The helper is a shared singleton, so these assignments replace whatever context
                // and managers an earlier connector set on it.
                WifiHelper.context = WifiConnector.this.context;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Only refreshed on Android 10 and later; on older versions
                    // connectivityManager keeps its previous value.
                    helper.connectivityManager = (ConnectivityManager) WifiHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                helper.wifiManager = (WifiManager) WifiHelper.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                boolean isSuccess = helper.connect(ssid, password);
                if (isSuccess) {
                    try {
                        // Gives the new connection time to settle before the SSID is read, and an
                        // interrupt only logs and continues. The connect call plus this wait must
                        // finish within the 15 s timeout, or the result is ignored.
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String cur_ssid = ApiClient.getCurrentSsid(context);
                    boolean wiFiActive = ApiClient.isWifiActive(context);
                    Log.e("WifiConnector", "wiFiActive = " + wiFiActive);
                    if (!cur_ssid.isEmpty() && wiFiActive) {
                        // Strips double quotes, so a reported "Room101" matches a requested
                        // Room101; any other difference counts as failure.
                        cur_ssid = cur_ssid.replace("\"", "");
                        Log.e("WifiConnector", "curSsid==" + cur_ssid + "==" + ssid);
                        if (cur_ssid.equals(ssid)) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(-1);
                        }
                    } else {
                        handler.sendEmptyMessage(-1);
                    }

                } else {
                    handler.sendEmptyMessage(-1);
                }

            } catch (Exception e) {
                // Any exception in the try becomes a -1 message whose obj is the exception
                // message, so the listener sees " fail = <message>".
                String errorInfo = e.getMessage();
                if (handler != null) {
                    Message message = new Message();
                    message.obj = errorInfo;
                    message.what = -1;
                    handler.sendMessage(message);
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by run and enableWifi; both wifiManager and listener must be set first, or an
     * IllegalArgumentException is thrown.
     */
    public final void checkInitialized() {
        if (wifiManager == null) {
            throw new IllegalArgumentException("You must call init()  before other methods!");
        }
        if (listener == null) {
            throw new IllegalArgumentException("IWifiConnectListener cant be null!");
        }
    }

    /**
     * Returns true at once on its early exits, otherwise the result of setWifiEnabled(true).
     * Xiaomi devices skip the isWifiEnabled check and instead query an app-op through reflection.
     * There a mode other than 1 counts as granted and a reflection error as not granted. Without
     * the grant the method returns true without enabling anything. Other devices return true at
     * once if wifi is already on. In the remaining cases it runs a shell command and then calls
     * setWifiEnabled.
     */
    public static boolean enableWifi(WifiConnector wifiConnector) {
        boolean isSuccess = true;
        wifiConnector.checkInitialized();
        // Uses the app-wide context, not the connector's own context field.
        Context context = AppContext.appContext;
        String manufacturer = android.os.Build.MANUFACTURER;        //制造商
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            //检查小米动态权限
            boolean hasPermission;
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                Method checkOpNoThrow = appOpsManager.getClass().getDeclaredMethod("checkOpNoThrow", int.class, int.class, String.class);
                checkOpNoThrow.setAccessible(true);
                int mode = (Integer) checkOpNoThrow.invoke(appOpsManager, 10001, android.os.Process.myUid(), context.getPackageName());
                hasPermission = mode != 1;
            } catch (Exception e) {
                Log.e("MiuiUtils", "hasMIUIPermission: " + e.toString());
                e.printStackTrace();
                hasPermission = false;
            }
            if (!hasPermission) {
                return isSuccess;
            }
        } else if (wifiConnector.wifiManager.isWifiEnabled()) {
            return isSuccess;
        }
        Process process = null;
        DataOutputStream os = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;

        // Each command is written to the stdin of a sh process, followed by exit so the shell ends
        // after the list.
        String[] args = new String[]{"svc wifi enable"};
        try {
            process = Runtime.getRuntime().exec("sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String tmpCmd : args) {
                if (tmpCmd != null) {
                    os.write(tmpCmd.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            os.writeBytes("exit\n");
            os.flush();
            // Waits for the shell to exit before reading its output. The exit code and output are
            // only logged and do not change the return value.
            int result = process.waitFor();
            StringBuilder successMsg = new StringBuilder();
            StringBuilder errorMsg = new StringBuilder();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String line;
            while ((line = successResult.readLine()) != null) {
                successMsg.append(line);
            }
            while ((line = errorResult.readLine()) != null) {
                errorMsg.append(line);
            }
            //执行完成打印返回结果，如果result不是0，就说明执行失败
            Log.i("CommandExecution", (result + " | " + successMsg.toString()) + " | " + errorMsg.toString());
        } catch (IOException e) {
            // Shell errors are only logged; the method still goes on to call setWifiEnabled.
            String s = e.getMessage();
            if (s != null) {
                Log.e("CommandExecution", s);
            } else {
                e.printStackTrace();
            }
        } catch (Exception e) {
            String s = e.getMessage();
            if (s != null) {
                Log.e("CommandExecution", s);
            } else {
                e.printStackTrace();
            }
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                String s = e.getMessage();
                if (s != null) {
                    Log.e("CommandExecution", s);
                } else {
                    e.printStackTrace();
                }
            }
            // Destroyed after the streams are closed, whether or not the command succeeded.
            if (process != null) {
                process.destroy();
            }
        }
        // From Android 10, setWifiEnabled returns false and has no effect for apps that are not
        // privileged.
        return wifiConnector.wifiManager.setWifiEnabled(true);
    }


    /**
     * 通过此枚举设置wifi密码类型
     */
    public enum WifiCipherType {
        /**
         * Taken by the ConnectTask constructor together with the SSID and password.
         */
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }
}

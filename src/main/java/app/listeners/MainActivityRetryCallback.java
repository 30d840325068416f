/*
 * Watches one send of software info from the main screen and re-sends it once if no success has
 * been recorded. A 200 reply sets activity.exitFlag. Errors and other codes schedule a re-send of
 * pendingValue after 10 s, on top of the 15 s task scheduled in onStart. Every scheduled task
 * checks exitFlag and retried, so this callback causes at most one re-send, made through
 * MainActivity.saveSoftData.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;

import com.zenribex.padjiaoxue.activity.MainActivity;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面保存软件信息回调（带重试）
 */
public class MainActivityRetryCallback extends ResponseHandler<String> {

    private final MainActivity activity;
    /**
     * This exact value is sent again on retry.
     */
    private final String pendingValue;
    // 每个回调最多重发一次
    private boolean retried;

    public MainActivityRetryCallback(MainActivity activity, String pendingValue) {
        this.activity = activity;
        this.pendingValue = pendingValue;
    }

    /**
     * A retry is scheduled at start whatever the outcome. It only re-sends pendingValue if
     * exitFlag is still false after 15 s and this callback has not re-sent it yet.
     */
    @Override
    public void onStart() {
        // 15秒后重试（如果发送不成功）
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (!activity.exitFlag && !retried) {
                    retried = true;
                    MainActivity.saveSoftData(activity, pendingValue);
                }
            }
        }, 15000);
    }

    @Override
    public void onError(Response<String> response) {
        // 10秒后重试
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (!activity.exitFlag && !retried) {
                    retried = true;
                    MainActivity.saveSoftData(activity, pendingValue);
                }
            }
        }, 10000);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e("body", "body = " + response.body());
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            int code = jsonObject.optInt("code");
            if (code == 200) {
                // Setting this flag also stops any re-send still pending in this callback's
                // timers.
                activity.exitFlag = true;
            } else {
                // 10秒后重试
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        if (!activity.exitFlag && !retried) {
                            retried = true;
                            MainActivity.saveSoftData(activity, pendingValue);
                        }
                    }
                }, 10000);
            }
        } catch (JSONException e) {
            // A body that is not JSON schedules no retry here, which leaves only the 15 s task
            // from onStart.
            e.printStackTrace();
        }
    }

    @Override public void onFinish() {}
}

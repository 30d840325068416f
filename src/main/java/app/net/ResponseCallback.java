/*
 * Parses a JSON response body and routes it by code in the same way as AuthResponseCallback, but
 * never touches the loading indicator. A 200 code passes the response to the listener, 403 shows a
 * device-mismatch toast and forces a fresh login, 2008 and 3002 show a signed-in-elsewhere toast,
 * and any other code toasts the first errorMsg entry or else the msg field.
 */
package app.net;

import android.content.Context;

import net.melsatia.ResponseHandler;
import app.http.callback.ApiCallback;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseCallback extends ResponseHandler<String> {

    public final Context context;
    public final ApiCallback listener;

    public ResponseCallback(Context context, ApiCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        // 开始请求
    }

    @Override
    public void onFinish() {
        // 请求完成
    }

    @Override
    public void onError(Response<String> response) {
        // Transport failures are signalled to the listener through onStart, with no toast.
        listener.onStart();
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject json = new JSONObject(response.body());
            // A missing or non-numeric code reads as 0 and lands in the default branch.
            int code = json.optInt("code");
            String message = json.optString("msg");

            switch (code) {
                case 403: //设备号不一致,需重新登录
                    CommonUtils.showToast(context, R.string.wx_err_device);
                    // The toast is shown before reLogin is started with the same context.
                    ApiClient.reLogin(context);
                    break;
                case 2008:
                case 3002:
                    CommonUtils.showToast(context, R.string.wx_loginOtherDevice);
                    break;
                case 200:
                    listener.onSuccess(response);
                    break;
                default:
                    JSONArray jsonArray = json.optJSONArray("errorMsg");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject data = jsonArray.optJSONObject(0);
                        String msg = data.optString("errmsg");
                        CommonUtils.showToastMessage(context, msg);
                    } else {
                        // Unlike AuthResponseCallback, msg is always toasted here; it is an empty
                        // string when the field is absent.
                        CommonUtils.showToastMessage(context, message);
                    }
                    break;
            }
        } catch (JSONException e) {
            // A body that is not JSON is logged and reported to the listener like a transport failure.
            e.printStackTrace();
            listener.onStart();
        }
    }
}

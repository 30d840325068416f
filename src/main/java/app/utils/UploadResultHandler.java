package app.utils;

import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.transfer.listener.MessageCallback;

/**
 * Reads the reply of AppUtils.uploadFiles: code 200 passes the files' fileAccpath values joined
 * by ","; another code passes the server's msg; a failed request passes -1.
 */
public class UploadResultHandler extends ResponseHandler<String> {
    public final MessageCallback callback;

    public UploadResultHandler(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject json = new JSONObject(response.body());
            int code = json.optInt("code");
            String msg = json.optString("msg");
            if (code != 200) {
                callback.onEvent(msg, code, null);
                return;
            }
            JSONArray data = json.optJSONArray("data");
            StringBuilder paths = new StringBuilder();
            for (int i = 0; data != null && i < data.length(); i++) {
                if (i > 0) {
                    paths.append(",");
                }
                paths.append(data.optJSONObject(i).optString("fileAccpath"));
            }
            callback.onEvent(msg, 200, paths.toString());
        } catch (JSONException e) {
            callback.onEvent(e.getMessage(), -1, null);
        }
    }

    @Override
    public void onError(Response<String> response) {
        Throwable error = response.getException();
        callback.onEvent(error == null ? "" : error.getMessage(), -1, null);
    }

    @Override
    public void onFinish() {
    }
}

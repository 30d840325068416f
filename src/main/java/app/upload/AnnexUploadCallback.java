/*
 * Turns an upload response into MessageCallback events. The start of a request sends code 0 with a
 * localized text, a transport failure sends -1 with the response message, and a success sends the
 * server's msg and code together with the returned URLs joined by commas. When the request
 * finishes, the temporary upload directory is deleted.
 */
package app.upload;

import android.content.Context;
import android.util.Log;

import net.melsatia.ResponseHandler;
import app.util.CommonUtils;
import app.util.StoragePaths;
import app.transfer.listener.MessageCallback;

import com.zenribex.padjiaoxue.R;
import com.lzy.okgo.model.Response;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnnexUploadCallback extends ResponseHandler<String> {

    public final MessageCallback listener;
    public final Context context;

    public AnnexUploadCallback(MessageCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onStart() {
        // 开始请求
        listener.onEvent(context.getString(R.string.wx_take_picture), 0, null);
    }

    @Override
    public void onFinish() {
        // 请求完成
        // 删除临时文件缓存
        CommonUtils.deleteFile(new File(StoragePaths.TEMP_UPLOAD_DIR));
    }

    @Override
    public void onError(Response<String> response) {
        // 请求失败
        listener.onEvent(response.message(), -1, null);
    }

    @Override
    public void onSuccess(Response<String> response) {
        // 请求成功
        Log.e("UploadAnnex", "json = " + response.body());
        try {
            JSONObject json = new JSONObject(response.body());
            int code = json.optInt("code");
            String message = json.optString("msg");
            JSONObject data = json.optJSONObject("data");
            // A missing data object or listReturn array yields an empty URL string rather than an
            // error.
            JSONArray jsonArray = data != null ? data.optJSONArray("listReturn") : null;
            if (jsonArray == null) {
                jsonArray = new JSONArray();
            }

            StringBuilder fileUrl = new StringBuilder();
            for (int i = 0; i < jsonArray.length(); i++) {
                String url = jsonArray.getString(i);
                // Example: ["a","b"] produces "a,b", with no trailing comma.
                if (i < jsonArray.length() - 1) {
                    fileUrl.append(url).append(",");
                } else {
                    fileUrl.append(url);
                }
                Log.e("UploadAnnex", "url = " + fileUrl);
            }
            // The server's code is passed through unchanged, so both 200 and error codes arrive at
            // the listener here.
            listener.onEvent(message, code, fileUrl.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparseable body is reported with code -1, the same code used for transport
            // failures.
            listener.onEvent(e.getMessage(), -1, null);
        }
    }
}

/*
 * Turns the server's reply to a bell file upload into a call to the page's JowSuccess function. On
 * a 200 code it reads the single "data" object into an UploadBellBean with fileSize and url,
 * serialises it with toJson, and loads the result as a JavaScript URL in the activity's web view.
 * A 403 code goes to ApiClient.handleForbidden and other codes toast "msg". The loadingDialog is
 * cancelled in onStart, onSuccess and onError, and onFinish deletes StoragePaths.TEMP_UPLOAD_DIR.
 */
package app.web.callback;

import android.content.Context;
import android.util.Log;

import app.util.CommonUtils;
import net.melsatia.ResponseHandler;
import app.util.StoragePaths;
import app.net.ApiClient;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UploadBellBean;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;
import com.lzy.okgo.model.Response;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadBellCallback extends ResponseHandler<String> {
    public final PublicWebActivity activity;

    public UploadBellCallback(PublicWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
            activity.loadingDialog = null;
        }
        try {
            JSONObject object = new JSONObject(response.body());
            int code = object.optInt("code");
            String msg = object.optString("msg");
            if (code == 200) {
                JSONObject jsonObject = object.optJSONObject("data");
                // A 200 reply whose "data" is missing or not an object returns here without
                // calling the page.
                if (jsonObject == null) {
                    return;
                }
                UploadBellBean entity = new UploadBellBean();
                // The size is kept as a string, and is "" when the field is absent.
                entity.setFileSize(jsonObject.optString("fileSize"));
                entity.setUrl(jsonObject.optString("url"));
                String fileStr = entity.toJson();
                Log.e("上传文件成功", fileStr + ",");
                // Unlike the other upload callbacks, the JSON is wrapped in single quotes, so
                // JowSuccess receives it as a string literal.
                String callback = "javascript:JowSuccess('" + fileStr + "')";
                Log.e("上传文件成功", callback);
                activity.webView.loadUrl(callback);
            } else if (code == 403) {
                ApiClient.handleForbidden(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
            activity.loadingDialog = null;
        }
        Context context = activity.context;
        CommonUtils.loadProgress(context, R.string.user_donot_cancel, context);
    }

    @Override
    public void onError(Response<String> response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
            activity.loadingDialog = null;
        }

    }

    @Override
    public void onFinish() {
        CommonUtils.deleteFile(new File(StoragePaths.TEMP_UPLOAD_DIR));
    }
}

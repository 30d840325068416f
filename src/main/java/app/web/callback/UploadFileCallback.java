/*
 * Turns the server's reply to a general file upload into a call to the page's uploadSuccess
 * function. On a 200 code each entry of the "data" array becomes an UploadFileEntity.DataBean
 * whose fileUrl is built from HttpApi.requestUrl and the entry's fileAccpath. The beans are
 * serialised together with toJson and passed unquoted to uploadSuccess. A 403 code goes to
 * ApiClient.handleForbidden and other codes toast "msg". The loadingDialog is cancelled in
 * onStart, onSuccess and onError, and onFinish deletes StoragePaths.TEMP_UPLOAD_DIR.
 */
package app.web.callback;

import android.content.Context;
import android.util.Log;

import app.util.CommonUtils;
import app.config.HttpApi;
import net.melsatia.ResponseHandler;
import app.util.StoragePaths;
import app.net.ApiClient;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.UploadFileEntity;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileCallback extends ResponseHandler<String> {
    public final PublicWebActivity activity;

    public UploadFileCallback(PublicWebActivity activity) {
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
                JSONArray jsonArray = object.optJSONArray("data");
                // A missing or empty array on a 200 reply produces no JavaScript call.
                if (jsonArray != null && jsonArray.length() > 0) {
                    UploadFileEntity fileEntity = new UploadFileEntity();
                    ArrayList<UploadFileEntity.DataBean> dataBeans = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String fileAccpath = jsonObject.optString("fileAccpath");
                        // For example, a fileAccpath of "a/b.pdf" gives requestUrl +
                        // "/resDir/a/b.pdf". A missing fileAccpath becomes "", which leaves the
                        // URL ending in "/resDir/".
                        String fileUrl = HttpApi.requestUrl + "/resDir/" + fileAccpath;
                        String fileSuffix = jsonObject.optString("fileSuffix");
                        String fileName = jsonObject.optString("fileName");
                        // optLong returns 0 when the size is missing or not numeric.
                        long fileSize = jsonObject.optLong("fileSize");
                        UploadFileEntity.DataBean dataBean = new UploadFileEntity.DataBean(fileName,
                                fileSuffix, fileAccpath, fileUrl, fileSize);
                        dataBeans.add(dataBean);
                    }
                    fileEntity.setData(dataBeans);
                    String fileStr = fileEntity.toJson();
                    Log.i("上传文件成功", fileStr + ",");
                    // Unlike the tour-class callback, the target function name is fixed here
                    // rather than taken from the activity.
                    String callback = "javascript:uploadSuccess(" + fileStr + ")";
                    activity.webView.loadUrl(callback);
                }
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
        // Removes the StoragePaths.TEMP_UPLOAD_DIR directory once the request has finished.
        CommonUtils.deleteFile(new File(StoragePaths.TEMP_UPLOAD_DIR));
    }
}

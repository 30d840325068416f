/*
 * Turns the server's reply to a tour-class file upload into a call back into the web page. On a
 * 200 code it maps each entry of the "data" array to a TourClassUploadFile.DataFile and collects
 * them in one TourClassUploadFile. It then calls the JavaScript function named by the activity's
 * chooseMediaName with that entity's toJson output. A 403 code goes to ApiClient.handleForbidden
 * and other codes toast "msg". The activity's loadingDialog is cancelled and nulled in onStart,
 * onSuccess and onError, and onFinish deletes StoragePaths.TEMP_UPLOAD_DIR.
 */
package app.web.callback;

import android.content.Context;
import android.util.Log;

import app.util.CommonUtils;
import net.melsatia.ResponseHandler;
import app.util.StoragePaths;
import app.net.ApiClient;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.TourClassUploadFile;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourClassUploadCallback extends ResponseHandler<String> {
    public final PublicWebActivity activity;

    public TourClassUploadCallback(PublicWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        // Any dialog held in the activity is dismissed before the reply is parsed, so it closes
        // even when the body fails to parse.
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
                // When a 200 reply has a missing or empty "data" array, no JavaScript is run and
                // the page receives no reply.
                if (jsonArray != null && jsonArray.length() > 0) {
                    TourClassUploadFile fileEntity = new TourClassUploadFile();
                    ArrayList<TourClassUploadFile.DataFile> files = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String accessUrl = jsonObject.optString("accessUrl");
                        String createTime = jsonObject.optString("createTime");
                        String creator = jsonObject.optString("creator");
                        String fileName = jsonObject.optString("fileName");
                        // optLong gives 0 for a missing or non-numeric size, and each optString
                        // gives "" for a missing field, so partial entries still produce a
                        // DataFile.
                        long fileSize = jsonObject.optLong("fileSize");
                        String fileType = jsonObject.optString("fileType");
                        String fileUrl = jsonObject.optString("fileUrl");
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        String nickname = jsonObject.optString("nickname");
                        String pfId = jsonObject.optString("pfId");
                        String username = jsonObject.optString("username");
                        TourClassUploadFile.DataFile dataFile = new TourClassUploadFile.DataFile(
                                accessUrl, createTime, creator, fileName, fileSize, fileType,
                                fileUrl, id, name, nickname, pfId, username);
                        files.add(dataFile);
                    }
                    fileEntity.setData(files);
                    String fileStr = fileEntity.toJson();
                    Log.e("上传巡课文件成功", fileStr + ",");
                    // The toJson string is spliced in unquoted. For example, a chooseMediaName of
                    // "onFiles" yields "javascript:onFiles(" + fileStr + ")", so the page receives
                    // a value rather than a string.
                    String callback = "javascript:" + activity.chooseMediaName + "(" + fileStr + ")";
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
        // An earlier dialog is cancelled before loadProgress opens a new one, so two dialogs are
        // not stacked.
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
        // Removes the StoragePaths.TEMP_UPLOAD_DIR directory after the request finishes.
        CommonUtils.deleteFile(new File(StoragePaths.TEMP_UPLOAD_DIR));
    }
}

/*
 * Handles the reply to a face-photo upload and turns it into a second request that registers those
 * photos in the face library. On a response with code 200, each entry in the "data" array becomes
 * one UploadFaceInfo filled from the activity's current user. The whole list is then posted with
 * the user's token to the face-library endpoint, and AccountInfoUpdateCallback handles that reply.
 * Any other code, or malformed JSON, ends without a further request.
 */
package app.listeners;

import android.util.Log;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AccountInfoActivity;
import com.zenribex.padjiaoxue.bean.UploadFaceInfo;
import com.zenribex.padjiaoxue.bean.UploadFaceInfoList;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import app.util.CommonUtils;
import net.melsatia.ResponseHandler;

/**
 * 回调：个人信息页-头像-上传
 * 上传人脸图片
 */
public class AccountFaceUploadCallback extends ResponseHandler<String> {
    public final AccountInfoActivity activity;

    public AccountFaceUploadCallback(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.uploadStarted = false;
        CommonUtils.showToastMessage(activity.context,
                activity.context.getResources().getString(R.string.loading_message));
        ApiClient.logout();
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e("uploadFacePicture", CommonUtils.newBuilder("body == ").append(response.body()).toString());
        try {
            JSONObject resJSONObject = new JSONObject(response.body());
            // optInt returns 0 when "code" is missing, and 0 falls through to doing nothing.
            int code = resJSONObject.optInt("code");
            if (200 == code) {
                JSONArray listArray = resJSONObject.optJSONArray("data");

                UploadFaceInfoList requestInfos = new UploadFaceInfoList();
                List<UploadFaceInfo> uploadInfos = new ArrayList<>();
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject fileObject = listArray.optJSONObject(i);
                    UploadFaceInfo uploadFaceInfo = new UploadFaceInfo();
                    uploadFaceInfo.setName(activity.userBean.getName());
                    uploadFaceInfo.setUserId(activity.userBean.getUuid());
                    uploadFaceInfo.setSchoolId(activity.userBean.getDetailBean().getSchoolId());
                    uploadFaceInfo.setSchoolName(activity.userBean.getDetailBean().getSchoolName());
                    uploadFaceInfo.setIdentity(1);
                    // The type is the photo's index in the returned array, so two uploaded files
                    // get types 0 and 1.
                    uploadFaceInfo.setType(i);
                    // fileAllpath fills the photo path and fileAccpath fills the re-path field;
                    // optString turns a missing key into an empty string.
                    uploadFaceInfo.setPhotoOnePath(fileObject.optString("fileAllpath"));
                    uploadFaceInfo.setPhotoOneRepath(fileObject.optString("fileAccpath"));
                    uploadInfos.add(uploadFaceInfo);
                }

                requestInfos.setFaceLibraryList(uploadInfos);
                // All entries go in a single request, which is made only after the loop has built
                // every one of them.
                ApiClient.postWithToken(activity.context, "/analysis/v2.0/faceLibrary/uploadPhotoByUserName",
                        activity.userBean.getToken(), requestInfos.toJson(), new AccountInfoUpdateCallback(activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
        activity.uploadStarted = false;
        ApiClient.logout();
    }

    @Override
    public void onFinish() {

    }
}

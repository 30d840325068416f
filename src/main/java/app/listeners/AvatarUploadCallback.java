/*
 * Handles the reply to an avatar upload from the personal screen. On code 200 the returned access
 * path is stored on the activity, both as the relative pending path and prefixed with
 * HttpApi.requestUrl, and PersonalActivity.submitHeadPath is then called. Code 403 triggers
 * token-expiry handling, and any other code shows the server's msg. onFinish deletes the local and
 * compressed image files.
 */
package app.listeners;

import android.util.Log;

import app.config.HttpApi;
import app.net.ApiClient;
import app.util.CommonUtils;
import app.util.FileUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PersonalActivity;
import com.edu.classroom.edulibrary.entity.AvatarEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.io.File;

import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头像上传回调
 */
public class AvatarUploadCallback extends ResponseHandler<String> {

    private final PersonalActivity activity;
    /**
     * This callback owns both file paths, and deletes them in onFinish.
     */
    private final String localPath;
    private final String compressedPath;

    public AvatarUploadCallback(PersonalActivity activity, String localPath, String compressedPath) {
        this.activity = activity;
        this.localPath = localPath;
        this.compressedPath = compressedPath;
    }

    @Override
    public void onStart() {
        CommonUtils.showToast(activity.context, R.string.upload_failed);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e("TAG", response.body());
        String body = response.body();
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            // The code is read with optInt, so a reply without a code becomes 0 and falls through
            // to the message branch.
            if (code == 200) {
                AvatarEntity avatarEntity = new Gson().fromJson(response.body(), AvatarEntity.class);
                // pendingHeadPath keeps the server's relative path, and headPath is the full URL
                // built from it.
                activity.pendingHeadPath = avatarEntity.getData().getAccessUrl();
                activity.headPath = HttpApi.requestUrl + activity.pendingHeadPath;
                PersonalActivity.submitHeadPath(activity);
            } else if (code == 403) {
                CommonUtils.showToast(activity.context, R.string.token_expired);
                ApiClient.handleTokenExpired(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.upload_failed);
    }

    @Override
    public void onFinish() {
        // Cleanup sits in onFinish rather than in a result branch, so the temporary files are
        // removed whichever branch ran.
        FileUtils.deleteRecursive(new File(localPath));
        FileUtils.deleteRecursive(new File(compressedPath));
    }
}

/*
 * Records a face-photo upload result in WxTeacherApplication.firstLaunch: success and any error
 * other than HTTP 404 set it true, while a 404 sets it false.
 */
package app.ui.fragment;

import android.util.Log;

import com.zenribex.padjiaoxue.application.WxTeacherApplication;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

/**
 * 上传人脸照片回调
 */
public class FacePhotoCallback extends ResponseHandler<String> {
    /**
     * The HomeFragment argument is not stored.
     */
    public FacePhotoCallback(HomeFragment homeFragment) {

    }

    @Override
    public void onError(Response<String> response) {
        Log.e("uploadFacePhoto", "onFailed == " + response.code());
        if (404 == response.code()) {
            WxTeacherApplication.firstLaunch = false;
        } else {
            WxTeacherApplication.firstLaunch = true;
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        WxTeacherApplication.firstLaunch = true;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }
}

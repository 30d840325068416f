/*
 * Delivers the outcome of an AuthActivity login as an ACTION_LOGIN_COMPLETE broadcast, storing the
 * ticket first on success.
 */
package app.login.auth;

import android.content.Intent;

import com.edu.classroom.edulibrary.iflytek.sdk.AuthActivity;
import com.iflytek.oauth.IRequestListener;
import com.iflytek.oauth.api.LocalDataSource;
import com.iflytek.oauth.config.Constant;

/**
 * 登录成功后,存储用户信息并广播登录结果
 */
public class AuthResultListener implements IRequestListener {
    public final String loginName;
    public final AuthActivity activity;
    public final String tgt;


    public AuthResultListener(AuthActivity activity, String loginName, String tgt) {
        this.activity = activity;
        this.loginName = loginName;
        this.tgt = tgt;
    }


    @Override
    public void onError(String error) {
        // The error broadcast carries an error extra, is not limited to this package, and leaves
        // the activity open.
        Intent intent = new Intent("ACTION_LOGIN_COMPLETE");
        intent.putExtra("error", error);
        activity.sendBroadcast(intent);
    }


    @Override
    public void onResponse(String response) {
        // The TGT and user name are saved before broadcasting, so a receiver that reads the cached
        // user already sees the new ticket.
        LocalDataSource.saveTGT(activity.getApplicationContext(), loginName, tgt);
        Constant.USER_NAME = loginName;
        Intent intent = new Intent("ACTION_LOGIN_COMPLETE");
        intent.putExtra("response", response);
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
        activity.finish();
    }
}

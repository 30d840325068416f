/*
 * Entry point of a login SDK, kept as a process-wide singleton: registInstance builds it once,
 * copying non-empty settings into Constant and preparing an encrypted user table, and getInstance
 * returns it afterwards. loginH5 first tries to renew the most recent user's stored ticket through
 * RemoteDataSource, refreshing and then validating it. Without a stored ticket it opens
 * AuthActivity and listens for a local broadcast that carries the login result. logout revokes the
 * ticket remotely and removes the local user only on success. Every remote result arrives through
 * IRequestListener callbacks.
 */
package com.iflytek.oauth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.edu.classroom.edulibrary.iflytek.sdk.AuthActivity;
import com.iflytek.oauth.api.LocalDataSource;
import com.iflytek.oauth.api.RemoteDataSource;
import com.iflytek.oauth.config.Constant;
import com.iflytek.oauth.db.DBCipherHelper;
import com.iflytek.oauth.log.Logger;
import com.iflytek.oauth.model.User;
import com.iflytek.oauth.receiver.LoginReceiver;

import java.util.Objects;

public class EduOauth {

    /**
     * Set once by registInstance and null until then, which makes getInstance throw.
     */
    private static EduOauth eduOauth;
    private Context context;
    private String appKey;
    private String themeType;
    /**
     * Kept so the receiver registered in loginH5 reports to the listener of the latest browser
     * login.
     */
    private IUIListener loginUiListener;

    private EduOauth(Context context, String appKey, String passport, String themeStyle) {
        this.context = context;
        this.appKey = appKey;
        this.themeType = themeStyle;
        // An empty or null setting leaves the existing Constant value unchanged rather than
        // clearing it.
        if (!TextUtils.isEmpty(passport)) {
            Constant.PASSPORT = passport;
        }
        if (!TextUtils.isEmpty(appKey)) {
            Constant.APPKEY = appKey;
        }
        if (!TextUtils.isEmpty(themeStyle)) {
            Constant.themeType = themeStyle;
        }
        // Registers a database named db_eduoauth at schema version 1 and creates the User table if
        // it is missing.
        DBCipherHelper.registInstance(context, "db_eduoauth", 1);
        DBCipherHelper.getInstance().createTableIfNotExist(User.class);
    }

    public static EduOauth getInstance() {
        // Throws NullPointerException with a message asking the caller to call registInstance in
        // the Application first.
        return Objects.requireNonNull(eduOauth, "您还没有注册SDK单例，在使用SDK前，请先在APPlication中调用registInstance接口");
    }

    /**
     * Checks twice, the second time under the class lock, so only the first call builds the
     * instance; arguments of later calls are ignored and the first instance is returned.
     */
    public static EduOauth registInstance(Context context, String appKey, String passportUrl, String themeStyle) {
        if (eduOauth == null) {
            synchronized (EduOauth.class) {
                if (eduOauth == null) {
                    eduOauth = new EduOauth(context, appKey, passportUrl, themeStyle);
                }
            }
        }
        return eduOauth;
    }

    public String getLocalTGT(String loginName) {
        // An empty or null login name returns an empty string without reading storage.
        if (TextUtils.isEmpty(loginName)) return "";
        return LocalDataSource.readTGT(context, loginName).getTgt();
    }

    public void loginH5(final Activity activity, final IUIListener uiListener) {
        final User user = getRecentUser();
        // A stored ticket selects the silent path, which refreshes and validates it instead of
        // showing the login page.
        if (!TextUtils.isEmpty(user.getTgt())) {
            autoLogin(new IRequestListener() {
                @Override
                public void onError(String error) {
                    uiListener.onLoginFailed(error);
                    // On failure the caller first gets onLoginFailed, then the stored ticket for
                    // that login name is blanked and loginH5 runs again.
                    LocalDataSource.saveTGT(context, user.getLoginName(), "");
                    loginH5(activity, uiListener);
                }

                @Override
                public void onResponse(String result) {
                    uiListener.onLoginComplete(result);
                }
            });
        } else {
            loginUiListener = uiListener;
            // From Android 13 (TIRAMISU) on, registerReceiver needs an export flag;
            // RECEIVER_NOT_EXPORTED keeps the ACTION_LOGIN_COMPLETE broadcast within this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(new LoginReceiver(loginUiListener), new IntentFilter("ACTION_LOGIN_COMPLETE"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(new LoginReceiver(loginUiListener), new IntentFilter("ACTION_LOGIN_COMPLETE"));
            }
            // check either returns true or throws, so AuthActivity starts only when it is declared
            // in the manifest.
            if (check(activity)) {
                activity.startActivity(new Intent(context, AuthActivity.class));
            }
        }
    }

    public void logout(final IRequestListener requestListener) {
        String tgt = getRecentUser().getTgt();
        // Without a stored ticket there is nothing to revoke, so the listener gets an empty
        // success and no request is sent.
        if (TextUtils.isEmpty(tgt)) {
            if (requestListener != null) {
                requestListener.onResponse("");
            }
            return;
        }
        RemoteDataSource.logout(context, tgt, new IRequestListener() {
            @Override
            public void onError(String errorMsg) {
                if (requestListener != null) {
                    requestListener.onError(errorMsg);
                }
            }

            @Override
            public void onResponse(String msg) {
                if (requestListener != null) {
                    requestListener.onResponse(msg);
                }
                // Local user data is deleted only after the server confirms, and after the
                // listener has already been called.
                LocalDataSource.deleteUser(context);
            }
        });
    }

    public String getLoginName() {
        User user = getRecentUser();

        return user.getLoginName();
    }

    /**
     * Reads with an empty login name; getLoginName, logout, loginH5 and autoLogin all take their
     * user from this call.
     */
    private User getRecentUser() {
        return LocalDataSource.readTGT(context, "");
    }

    /**
     * Sends two requests in sequence: the refresh must succeed before validation is sent, and only
     * a validated ticket is saved back and reported as success. The ticket validated and saved is
     * the one read at the start, not anything parsed from the refresh response.
     */
    private void autoLogin(IRequestListener requestListener) {
        final User user = getRecentUser();
        // The login name fills the appKey parameter and the device id is empty; RemoteDataSource
        // sends neither, taking the device id from DeviceUtil.
        refreshTicketGrantingTicket(user.getLoginName(), user.getTgt(), "", new IRequestListener() {
            @Override
            public void onError(String error) {
                requestListener.onError(error);
            }

            @Override
            public void onResponse(String result) {
                getUserIdByTGT(user.getTgt(), new IRequestListener() {
                    @Override
                    public void onError(String error) {
                        requestListener.onError(error);
                    }

                    @Override
                    public void onResponse(String result) {
                        LocalDataSource.saveTGT(context, user.getLoginName(), user.getTgt());

                        requestListener.onResponse(result);
                    }
                });
            }
        });
    }

    /**
     * Forwards both outcomes unchanged to the caller's listener.
     */
    private void refreshTicketGrantingTicket(String appKey, String tgt, String deviceId, final IRequestListener requestListener) {
        RemoteDataSource.refreshTicketGrantingTicket(context, appKey, tgt, deviceId, new IRequestListener() {
            @Override
            public void onError(String error) {
                requestListener.onError(error);
            }

            @Override
            public void onResponse(String result) {
                requestListener.onResponse(result);
            }
        });
    }

    private void getUserIdByTGT(String tgt, IRequestListener requestListener) {
        // Uses the appKey given at registration, unlike the refresh call.
        RemoteDataSource.getUserIdByTGT(context, appKey, tgt, requestListener);
    }

    /**
     * Looks up AuthActivity in this app's package. If it is undeclared, logs a sample manifest
     * entry and raises NullPointerException instead of returning false.
     */
    private boolean check(Activity activity) {
        try {
            ComponentName component = new ComponentName(activity.getPackageName(), AuthActivity.class.getName());
            activity.getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("openSDK_LOG.Tencent",
                    "AndroidManifest.xml 没有检测到com.iflytek.oauth.AuthActivity"
                    + "没有在AndroidManifest.xml中检测到com.iflytek.oauth.AuthActivity,请加上com.iflytek.oauth.AuthActivity"
                    + "\n配置示例如下: \n<activity\n     android:name=\"com.iflytek.oauth.AuthActivity\"\n     android:noHistory=\"true\"\n     android:launchMode=\"singleTask\">\n<intent-filter>\n <action android:name=\"android.intent.action.VIEW\" />\n    <category android:name=\"android.intent.category.DEFAULT\" />\n <category android:name=\"android.intent.category.BROWSABLE\" />\n </intent-filter>\n</activity>");

            throw new NullPointerException("manifest配置错误，请按照接入文档，在manifest中正确配置AuthActivity");
        }
        return true;
    }

}

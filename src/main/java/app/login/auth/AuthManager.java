/*
 * Runs login and logout against the OAuth library, reusing a locally cached ticket-granting ticket
 * (TGT) when one exists. The constructor sets global library Constants and opens the local user
 * database, so it must run before getCachedUser, login or logout. login either refreshes the
 * cached TGT through a chain of listeners, or opens AuthActivity and waits for its
 * ACTION_LOGIN_COMPLETE broadcast through a LoginReceiver. logout invalidates the TGT remotely and
 * deletes the cached user on success.
 */
package app.login.auth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.edu.classroom.edulibrary.iflytek.sdk.AuthActivity;
import com.iflytek.oauth.IRequestListener;
import com.iflytek.oauth.IUIListener;
import com.iflytek.oauth.api.LocalDataSource;
import com.iflytek.oauth.api.RemoteDataSource;
import com.iflytek.oauth.config.Constant;
import com.iflytek.oauth.db.DBCipherHelper;
import com.iflytek.oauth.log.Logger;
import com.iflytek.oauth.model.User;
import com.iflytek.oauth.receiver.LoginReceiver;

/**
 * 讯飞认证管理
 */
public class AuthManager {

    public Context context;
    public String appKey;
    public IUIListener uiListener;

    public static AuthManager instance;

    // static: initOpenApi() builds a new AuthManager before every login
    private static LoginReceiver loginReceiver;

    public AuthManager(Context context, final String appKey, String passport, String theme) {
        this.context = context;
        this.appKey = appKey;
        // Empty arguments leave the matching Constant unchanged. Non-empty ones overwrite
        // process-wide settings shared by every instance.
        if (!TextUtils.isEmpty(passport))
            Constant.PASSPORT = passport;
        if (!TextUtils.isEmpty(appKey))
            Constant.APPKEY = appKey;
        if (!TextUtils.isEmpty(theme))
            Constant.themeType = theme;

        // The helper must be registered before getInstance is used, and the User table must exist
        // before any cached-user read or write.
        DBCipherHelper.registInstance(context, "db_eduoauth", 1);
        DBCipherHelper.getInstance().createTableIfNotExist(User.class);
    }

    public final User getCachedUser() {
        // Reads the stored user holding the TGT and login name. login and logout call getTgt on
        // the result directly.
        return LocalDataSource.readTGT(context, "");
    }

    public void login(final Activity activity, IUIListener listener) {
        final User user = getCachedUser();
        // TGT可用
        if (!TextUtils.isEmpty(user.getTgt())) {
            // On refresh failure, the listener first gets onLoginFailed, the stored TGT for this
            // login name is cleared, and login runs again. With the ticket cleared, the retry can
            // take the AuthActivity branch.
            IRequestListener callback = new IRequestListener() {
                @Override
                public void onError(String error) {
                    listener.onLoginFailed(error);
                    LocalDataSource.saveTGT(context, user.getLoginName(), "");
                    login(activity, listener);
                }
                @Override
                public void onResponse(String response) {
                    listener.onLoginComplete(response);
                }
            };

            User currentUser = getCachedUser();
            String loginName = currentUser.getLoginName();
            // The cached TGT is passed in the password position of the refresh call.
            String pwd = currentUser.getTgt();

            IRequestListener refreshTgtListener = new TicketRefreshListener(this, currentUser, callback);
            // Results pass through ForwardingRequestListener to TicketRefreshListener, which
            // fetches the user ID and only then reaches callback.
            RemoteDataSource.refreshTicketGrantingTicket(context, loginName, pwd, "", new ForwardingRequestListener(this, refreshTgtListener));
        } else {
            uiListener = listener;
            // The receiver is registered on the application context, so it is unregistered from
            // that same context before a replacement bound to the new listener is registered.
            if (loginReceiver != null) {
                context.getApplicationContext().unregisterReceiver(loginReceiver);
            }
            loginReceiver = new LoginReceiver(uiListener);
            // API 33+ needs the export flag for an app-only broadcast
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(loginReceiver, new IntentFilter("ACTION_LOGIN_COMPLETE"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(loginReceiver, new IntentFilter("ACTION_LOGIN_COMPLETE"));
            }

            try {
                ComponentName componentName = new ComponentName(activity.getPackageName(),
                        AuthActivity.class.getName());
                // getActivityInfo throws NameNotFoundException when AuthActivity is not declared
                // in the manifest. That case logs a setup example and throws NullPointerException.
                activity.getPackageManager().getActivityInfo(componentName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.error("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.iflytek.oauth.AuthActivity" + ("没有在AndroidManifest.xml中检测到com.iflytek.oauth.AuthActivity,请加上com.iflytek.oauth.AuthActivity" +
                        "\n配置示例如下: \n" + "<activity\n"+
                                "     android:name=\"com.iflytek.oauth.AuthActivity\"\n" +
                                "     android:noHistory=\"true\"\n" +
                                "     android:launchMode=\"singleTask\">\n" +
                                "<intent-filter>\n" +
                                " <action android:name=\"android.intent.action.VIEW\" />\n" +
                                "    <category android:name=\"android.intent.category.DEFAULT\" />\n" +
                                " <category android:name=\"android.intent.category.BROWSABLE\" />\n" +
                                " </intent-filter>\n" +
                                "</activity>"));
                throw new NullPointerException("manifest配置错误，请按照接入文档，在manifest中正确配置AuthActivity");
            }

            // The login result comes back as an ACTION_LOGIN_COMPLETE broadcast to loginReceiver,
            // which was built with uiListener.
            Intent intent = new Intent(context, AuthActivity.class);
            activity.startActivity(intent);
        }
    }

    public void logout(IRequestListener listener) {
        String tgt = getCachedUser().getTgt();
        // With no cached TGT, nothing is sent and the listener is never called.
        if (!TextUtils.isEmpty(tgt)) {
            RemoteDataSource.logout(context, tgt, new IRequestListener() {
                @Override
                public void onError(String error) {
                    if (listener != null) listener.onError(error);
                }

                @Override
                public void onResponse(String response) {
                    if (listener != null) listener.onResponse(response);
                    // Local user data is deleted only after a successful remote logout. On error
                    // it is kept.
                    LocalDataSource.deleteUser(context);
                }
            });
        }
    }
}

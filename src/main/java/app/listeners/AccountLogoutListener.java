/*
 * Handles the logout confirm dialog on AccountInfoActivity. Confirm resets application-wide flags
 * and sends the user to the login screen; the other two dialog buttons do nothing.
 */
package app.listeners;

import com.zenribex.padjiaoxue.activity.AccountInfoActivity;
import com.zenribex.padjiaoxue.application.WxTeacherApplication;

import app.config.HttpApi;

import app.dialog2.ConfirmDialog;
import app.login.auth.AuthManager;
import app.net.ApiClient;

public class AccountLogoutListener implements ConfirmDialog.Listener {
    public final AccountInfoActivity activity;

    public AccountLogoutListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        boolean rect = WxTeacherApplication.useDebugKey;
        // The auth logout and base-URL reset run only if the debug-key flag was set before this
        // call, because the flag is cleared just below.
        if (rect) {
            AuthManager.instance.logout(null);
            HttpApi.setBaseUrl("");
        }
        WxTeacherApplication.useDebugKey = false;
        WxTeacherApplication.faceSdkEnabled = true;
        // This runs after the flags are reset, so the login screen starts with the debug key off
        // and the face SDK on.
        ApiClient.gotoLogin(activity.context);
    }

    @Override
    public void onKnow() {
    }

    @Override
    public void onCancel() {
    }
}

/*
 * Handles the reply to an account-info sync request for AccountInfoActivity. Each callback shows a
 * toast, clears the activity's uploadStarted flag and dismisses the shared loading indicator
 * through ApiClient.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AccountInfoActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;
import app.net.ApiClient;
import app.util.CommonUtils;

public class AccountInfoUpdateCallback implements ApiCallback  {

    /**
     * Held so the callbacks can reach the activity's context and reset its uploadStarted flag.
     */
    public final AccountInfoActivity activity;
    public AccountInfoUpdateCallback(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.showToast(activity.context, R.string.str_sync_user_failed);
        activity.uploadStarted = false;
        ApiClient.dismissLoading();
    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.str_sync_user_success);
        activity.uploadStarted = false;
        ApiClient.dismissLoading();
    }
}

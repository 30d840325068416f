/*
 * After a successful unbind request, shows the unbind toast, blanks the e-mail in both the user
 * bean and its detail bean, and closes the e-mail settings screen; the start hook does nothing.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ConfigEmailActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

public class ConfigEmailClearCallback implements ApiCallback {

    private final ConfigEmailActivity activity;

    public ConfigEmailClearCallback(ConfigEmailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {

        CommonUtils.showToast(activity.context, R.string.unbind_success);

        // Both the detail bean and the user bean's own e-mail are cleared here.
        activity.userBean.getDetailBean().setEmail("");
        activity.userBean.setEmail("");

        // The screen is closed only after both beans have been cleared.
        activity.finish();

    }

}

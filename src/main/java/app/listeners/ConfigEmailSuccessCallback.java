/*
 * After a successful bind or change request, shows a toast chosen by the activity's isBound flag
 * (the modify text when already bound, the bind text otherwise). It then copies the trimmed e-mail
 * input into the user bean and its detail bean and closes the screen.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ConfigEmailActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

public class ConfigEmailSuccessCallback implements ApiCallback {

    private final ConfigEmailActivity activity;

    public ConfigEmailSuccessCallback(ConfigEmailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {

        CommonUtils.showToast(activity.context, (activity.isBound) ? R.string.modify_success : R.string.bind_success);

        // The trimmed input text is read once for each bean; both get the same value because
        // nothing changes the field in between.
        activity.userBean.setEmail(activity.emailInput.getText().toString().trim());

        activity.userBean.getDetailBean().setEmail(activity.emailInput.getText().toString().trim());

        activity.finish();

    }
}

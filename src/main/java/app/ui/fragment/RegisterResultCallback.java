/*
 * After a successful register request, shows a toast, clears the four form fields, and moves the
 * host LoginActivity back to pager page 0 with its home background. It then records a usage entry.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LoginActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

public class RegisterResultCallback implements ApiCallback {
    public final RegisterFragment owner;

    public RegisterResultCallback(RegisterFragment owner) {
        this.owner = owner;
    }

    /**
     * No action when the request starts.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(this.owner.context, R.string.logout_success);
        this.owner.phoneInput.setText("");
        this.owner.captchaInput.setText("");
        this.owner.passwordInput.setText("");
        this.owner.confirmPasswordInput.setText("");
        // The host must be a LoginActivity; any other host fails this cast with a
        // ClassCastException.
        LoginActivity activity = (LoginActivity) this.owner.getActivity();
        activity.viewPager.setCurrentItem(0);
        activity.backgroundLayout.setBackgroundResource(R.mipmap.homebg);
        // The JSON is passed as a fixed literal with an empty userId, and false is the second
        // argument.
        activity.saveSoftUsage("{\"pfId\":\"301\",\"type\":200200002,\"userId\":\"\"}", false);
    }
}

/*
 * Handles the user-detail response during login: it takes the "data" object, maps it with Gson
 * onto UserDetailBean, stores it on the given user and lets LoginFragment route by role.
 */
package app.ui.fragment;

import app.http.callback.ApiCallback;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.bean.UserDetailBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailCallback implements ApiCallback {
    public final LoginFragment host;
    public final UserBean user;

    public UserDetailCallback(LoginFragment host, UserBean user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public void onStart() {
        ApiClient.onRequestStart();
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject object = new JSONObject(response.body()).optJSONObject("data");
            // A body without a "data" object dismisses the loading indicator and shows the
            // login-failure toast instead of routing.
            if (object == null) {
                ApiClient.dismissLoading();
                CommonUtils.showToast(host.context, R.string.user_login_fail);
                return;
            }
            UserDetailBean detailBean = new Gson().fromJson(object.toString(), UserDetailBean.class);
            user.setDetailBean(detailBean);
            LoginFragment.routeByRole(host);
        } catch (JSONException e) {
            // A body that is not valid JSON is only printed, so neither routing nor the failure
            // toast happens.
            e.printStackTrace();
        }

    }
}

/*
 * Handles the login request's callbacks. onStart signs out any current session through
 * AuthManager. onSuccess records which server was chosen, parses the response's data object into a
 * LoginBean and passes it to LoginFragment.handleLoginResult.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenribex.padjiaoxue.application.WxTeacherApplication;
import com.zenribex.padjiaoxue.bean.LoginBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.callback.ApiCallback;
import app.login.auth.AuthManager;

public class LoginResultCallback implements ApiCallback {
    public final LoginFragment loginFragment;

    public LoginResultCallback(LoginFragment loginFragment) {

        this.loginFragment = loginFragment;
    }

    @Override
    public void onStart() {
        AuthManager.instance.logout(null);
    }

    @Override
    public void onSuccess(Response<String> response) {
        WxTeacherApplication.useDebugKey = true;
        // Stores whether a server other than index 0 was selected, in the private sp_platform
        // preferences; commit writes synchronously, so the flag is saved before the result is
        // handled.
        SharedPreferences pref = loginFragment.context.getSharedPreferences("sp_platform", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("is_companylogin_chi", loginFragment.serverIndex != 0);
        editor.commit();
        try {
            JSONObject obj = new JSONObject(response.body());
            JSONObject data_obj = obj.optJSONObject("data");
            LoginBean loginBean = new Gson().fromJson(data_obj.toString(), LoginBean.class);
            LoginFragment.handleLoginResult(loginFragment, loginBean);
        } catch (JSONException e) {
            // A body that is not valid JSON is only logged, and handleLoginResult is then not
            // called.
            e.printStackTrace();
        }
    }
}

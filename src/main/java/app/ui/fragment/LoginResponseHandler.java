/*
 * Handles the reply to the username and password login: onStart closes the loading dialog and
 * shows a toast. onSuccess marks the last login as an account login, parses the "data" object into
 * a LoginBean and passes it to LoginFragment.handleLoginResult.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.LoginBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.callback.ApiCallback;
import app.net.ApiClient;
import app.util.CommonUtils;

// 账号密码登录 /user/user/login 的回调
public class LoginResponseHandler implements ApiCallback {
    public final LoginFragment fragment;

    public LoginResponseHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        ApiClient.dismissLoading();
        CommonUtils.showToast(fragment.context, R.string.logining);
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            SharedPreferences.Editor editor = this.fragment.context.getSharedPreferences("sp_platform", Context.MODE_PRIVATE).edit();
            // Clearing is_companylogin_chi lets LoginFragment choose the base URL from the spinner
            // and private settings when the account form is shown again.
            editor.putBoolean("is_companylogin_chi", false);
            editor.commit();

            String content = response.body();

            JSONObject jsonObject = new JSONObject(content);
            jsonObject = jsonObject.optJSONObject("data");

            LoginBean stuLoginBean = new Gson().fromJson(jsonObject.toString(), LoginBean.class);

            LoginFragment.handleLoginResult(fragment, stuLoginBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

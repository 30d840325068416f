/*
 * Finishes a login once the menu list arrives. It sets the user's role from the menu ids, stores
 * the Base64-encoded password on the UserBean, saves the bean to a file under the key userBean,
 * then opens MainActivity and closes the login screen. onStart and onSuccess each call
 * ApiClient.toggleLoading, pairing the loading state around the request.
 */
package app.ui.fragment;

import android.content.Intent;
import android.util.Base64;

import com.zenribex.padjiaoxue.activity.MainActivity;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.callback.ApiCallback;
import app.net.ApiClient;
import app.util.FileUtils;

public class LoginSuccessCallback implements ApiCallback {

    public final LoginFragment loginFragment;
    public final UserBean userBean;

    public LoginSuccessCallback(LoginFragment fragment, UserBean bean) {
        this.loginFragment = fragment;
        this.userBean = bean;
    }

    @Override
    public void onStart() {
        ApiClient.toggleLoading();
    }

    @Override
    public void onSuccess(Response<String> response) {
        ApiClient.toggleLoading();
        try {
            JSONObject root = new JSONObject(response.body());
            JSONArray menusArray = root.optJSONArray("data");

            // Role 3 when the menu "101-H" is present, otherwise role 1
            for (int i = 0; i < menusArray.length(); i++) {
                // Each item without the id sets role 1 until a match sets 3 and stops; for ids
                // ["100", "101-H"] the role ends as 3, and an empty array leaves the role
                // untouched.
                JSONObject item = menusArray.optJSONObject(i);
                if (item.optString("menuId").equals("101-H")) {
                    userBean.setRole(3);
                    break;
                } else {
                    userBean.setRole(1);
                }
            }

            // The password text is encoded with the platform default charset, and Base64.DEFAULT
            // adds line breaks to the output.
            userBean.setPassword(new String(Base64.encode(loginFragment.passwordInput.getText().toString().getBytes(), Base64.DEFAULT)));
            // The bean is saved before MainActivity starts, and finishing the host activity
            // removes the login screen.
            FileUtils.saveObject(loginFragment.context, userBean, "userBean");
            loginFragment.startActivity(new Intent(loginFragment.context, MainActivity.class));
            loginFragment.getActivity().finish();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

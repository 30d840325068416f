/*
 * Lets a user sign in either with username and password or through an organization login, and
 * switches the request base URL and global flags to match the chosen form. Account login posts the
 * trimmed credentials, and the reply travels through LoginResponseHandler into handleLoginResult.
 * handleLoginResult fills the shared UserBean singleton, stores ids in "sp_user" and requests the
 * account details. Organization login waits one second, runs the AuthManager login and posts the
 * returned data as an openId. The static helpers take the fragment as a parameter so separate
 * callback classes can reach its public views and context, and routeByRole picks the next screen
 * from the loaded detail bean.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AgreementActivity;
import com.zenribex.padjiaoxue.activity.ForgetPasswordActivity;
import com.zenribex.padjiaoxue.activity.LoginActivity;
import com.zenribex.padjiaoxue.activity.MainActivity;
import com.zenribex.padjiaoxue.activity.PrivatizationSettingActivity;
import com.zenribex.padjiaoxue.application.WxTeacherApplication;
import com.zenribex.padjiaoxue.bean.JigouBean;
import com.zenribex.padjiaoxue.bean.LoginBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.google.gson.Gson;
import com.iflytek.oauth.IUIListener;

import java.util.HashMap;

import org.json.JSONObject;

import app.util.CommonUtils;
import app.config.HttpApi;
import app.login.auth.AuthManager;
import app.net.ApiClient;
import app.net.AuthResponseCallback;
import app.net.callback.StringCallback;
import app.util.FileUtils;

// 登录入口界面，包含账号登录、机构登录以及环境切换能力
public class LoginFragment extends Fragment implements View.OnClickListener {
    public static final int initialCode = 0;

    /**
     * Host activity, assigned in onCreateView; it stays null until then, and every callback and
     * static helper below reads it.
     */
    public Context context;
    public Spinner serverSpinner;

    public ConstraintLayout companyForm;
    public LinearLayout accountForm;

    public EditText usernameInput;
    public EditText passwordInput;

    public Button loginButton;

    public CheckBox agreementCheckBox;

    public ImageView clearUsernameButton, clearPasswordButton, passwordVisibilityToggle;

    /**
     * Starts false to match the masked input type set in onCreateView; each tap on the eye icon
     * flips it.
     */
    public boolean passwordVisible = false;
    /**
     * Read when logging in: 0 makes releaseEnv true for organization login, and any other value
     * makes account mode use the fixed host.
     */
    public int serverIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        this.context = getActivity();

        view.findViewById(R.id.forget).setOnClickListener(this);
        view.findViewById(R.id.agreement).setOnClickListener(this);
        view.findViewById(R.id.privacy_agreement).setOnClickListener(this);

        this.agreementCheckBox = view.findViewById(R.id.checkbox);
        this.clearUsernameButton = view.findViewById(R.id.iv_clear_username);
        this.clearPasswordButton = view.findViewById(R.id.iv_clear_password);
        this.passwordVisibilityToggle = view.findViewById(R.id.tv_toggle_password);
        this.loginButton = view.findViewById(R.id.tv_confirm_login);
        this.usernameInput = view.findViewById(R.id.inputusername);
        this.passwordInput = view.findViewById(R.id.inputpassword);
        this.accountForm = view.findViewById(R.id.normal_login_layout);
        this.companyForm = view.findViewById(R.id.company_login_layout);
        this.serverSpinner = view.findViewById(R.id.server_spinner);

        view.findViewById(R.id.btn_login_by_username).setOnClickListener(this);
        view.findViewById(R.id.btn_login_by_company).setOnClickListener(this);
        view.findViewById(R.id.btn_do_login).setOnClickListener(this);
        view.findViewById(R.id.settings_layout).setOnClickListener(this); // 跳转私服设置界面

        this.loginButton.setOnClickListener(this);
        this.clearUsernameButton.setOnClickListener(this);
        this.passwordVisibilityToggle.setOnClickListener(this);
        this.clearPasswordButton.setOnClickListener(this);

        // Stays disabled until updateLoginButton sees both fields non-empty.
        this.loginButton.setEnabled(false);

        // Both watchers receive this fragment so they can reach its public fields.
        this.passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
        this.usernameInput.addTextChangedListener(new ClearInputWatcher(this));

        this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Spinner entries come from R.array.server; the selection listener also receives this
        // fragment.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.context, R.array.server, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        this.serverSpinner.setAdapter(adapter);
        this.serverSpinner.setOnItemSelectedListener(new ServerSelectListener(this));

        // Prefills the username that handleLoginResult stores after each account login; a missing
        // or empty value leaves the field blank.
        SharedPreferences sp = context.getSharedPreferences("sp_user", Context.MODE_PRIVATE);
        String username = sp.getString("username", null);
        if (!TextUtils.isEmpty(username)) {
            this.usernameInput.setText(username);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> requestMap;
        JSONObject jsonObject;
        Intent intent;
        switch (v.getId()) {
            // Organization mode sets faceSdkEnabled, swaps the two forms and clears the base URL
            // to an empty string; the cast below requires the host to be a LoginActivity.
            case R.id.btn_login_by_company:
                WxTeacherApplication.faceSdkEnabled = true;
                this.accountForm.setVisibility(View.GONE);
                this.companyForm.setVisibility(View.VISIBLE);

                ((LoginActivity) this.getActivity()).updatePrivacyTab(false);
                HttpApi.setBaseUrl("");
                break;
            case R.id.btn_login_by_username:
                WxTeacherApplication.faceSdkEnabled = false;
                this.accountForm.setVisibility(View.VISIBLE);
                this.companyForm.setVisibility(View.GONE);
                // 恢复保存的服务器设置（与启动时相同）
                SharedPreferences platform = context.getSharedPreferences("sp_platform", Context.MODE_PRIVATE);
                // Picks the base URL: the fixed host if serverIndex is nonzero or the last login
                // was an organization login, otherwise the saved private address when isPrivatiza
                // is set, else an empty string. Example: serverIndex 0, is_companylogin_chi false
                // and isPrivatiza true give the saved "address" value.
                HttpApi.setBaseUrl(this.serverIndex != 0 || platform.getBoolean("is_companylogin_chi", false) ? "http://203.0.113.10:81"
                        : platform.getBoolean("isPrivatiza", false) ? platform.getString("address", "") : "");
                ((LoginActivity) this.getActivity()).updatePrivacyTab(true);
                break;
            case R.id.settings_layout:
                startActivity(new Intent(context, PrivatizationSettingActivity.class));
                break;
            case R.id.tv_confirm_login:
               // The agreement is checked first, then length: the trimmed username needs at least
               // 11 characters, so " 1234567890 " (10 after trimming) shows user_name_error and
               // sends nothing.
               if (this.agreementCheckBox.isChecked()) {
                   if (CommonUtils.trimmedLength(this.usernameInput) < 11) {
                       CommonUtils.showToast(this.context, R.string.user_name_error);
                   } else {
                       // The loading dialog shown here is dismissed in
                       // LoginResponseHandler.onStart.
                       ApiClient.showLoading(context, context.getResources().getString(R.string.loading));
                       requestMap = new HashMap<>();
                       CommonUtils.putTrimmedText(this.usernameInput, requestMap, "username");
                       requestMap.put("password", this.passwordInput.getText().toString().trim());
                       // The same platformCode "301" is sent by handleCompanyLogin.
                       requestMap.put("platformCode", "301");
                       jsonObject = new JSONObject(requestMap);
                       // The reply passes through StringCallback, then AuthResponseCallback, then
                       // LoginResponseHandler.
                       HttpApi.postJson("/user/user/login", jsonObject.toString(),
                               new StringCallback(this.context, false,
                                       new AuthResponseCallback(this.context, new LoginResponseHandler(this))));
                   }
               } else {
                   CommonUtils.showToast(this.context, R.string.agree_the_agreement);
               }
               break;
            case R.id.tv_toggle_password:
                this.passwordVisible = !this.passwordVisible; // 是否显示密码

                // 光标定位
                int cursorPosition = this.passwordInput.getText().length();

                if (this.passwordVisible) {
                    this.passwordVisibilityToggle.setImageResource(R.drawable.icon_open_eye);
                    this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    this.passwordVisibilityToggle.setImageResource(R.drawable.icon_close_eye);
                    this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                this.passwordInput.setSelection(cursorPosition);
                break;
            case R.id.iv_clear_password:
                // Clearing the password hides the eye toggle as well as the clear icon.
                this.passwordInput.setText("");
                this.clearPasswordButton.setVisibility(View.GONE);
                this.passwordVisibilityToggle.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_username:
                this.usernameInput.setText("");
                this.clearUsernameButton.setVisibility(View.GONE);
                break;
            case R.id.forget: // 忘记密码
                startActivity(new Intent(context, ForgetPasswordActivity.class));
                break;
            case R.id.agreement:
                intent = new Intent(this.getActivity(), AgreementActivity.class);
                intent.putExtra("url", "https://portal.example/pad-nested/#/h5_ManScentedClassroom");
                startActivity(intent);
                break;
            case R.id.privacy_agreement:
                intent = new Intent(this.getActivity(), AgreementActivity.class);
                intent.putExtra("url", "https://portal.example/pad-nested/#/h5_useragreement");
                // Only the privacy page gets the extra type "1".
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.btn_do_login:
                // releaseEnv is set before initOpenApi runs and is true only for serverIndex 0.
                WxTeacherApplication.releaseEnv = this.serverIndex == 0;
                WxTeacherApplication.instance.initOpenApi();

                // The no-argument Handler posts to the current thread's looper, here the UI
                // thread, so the AuthManager login starts 1000 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AuthManager.instance.login(getActivity(), new IUIListener() {
                            @Override
                            public void onLoginComplete(String response) {
                                Log.i("companyLogin", "486448,," + response);
                                // The data field of the parsed JigouBean becomes the openId sent
                                // to the organization login.
                                JigouBean bean = new Gson().fromJson(response, JigouBean.class);
                                handleCompanyLogin(bean.getData());
                            }

                            @Override
                            public void onLoginFailed(String error) { }
                        });
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    // 机构登录请求 /user/edu/cloud/organ/login
    private void handleCompanyLogin(String openId) {
        // Organization login body: loginType "1", the openId and platformCode "301"; the reply
        // goes to LoginResultCallback.
        HashMap<String, String> params = new HashMap<>();
        params.put("loginType", "1");
        params.put("openId", openId);
        params.put("platformCode", "301");
        JSONObject object = new JSONObject(params);
        ApiClient.request(context, "/user/edu/cloud/organ/login",
                object.toString(), new LoginResultCallback(this));
    }

    // 保存登录结果并请求账号信息
    public static void handleLoginResult(LoginFragment fragment, LoginBean loginBean) {
        // Copies the login result into the UserBean singleton. headPath is reset to "" first so an
        // avatar from an earlier login is not kept; a relative path is prefixed with requestUrl,
        // e.g. "/a.png" becomes requestUrl + "/a.png", while a path already containing requestUrl
        // is used unchanged.
        UserBean userBean = loginBean.getUserBean();
        String appToken = loginBean.getApp_token();
        UserBean instance = UserBean.getInstance();
        String headPath = userBean.getHeadPath();
        instance.setHeadPath("");
        if (!TextUtils.isEmpty(headPath)) {
            if (headPath.contains(HttpApi.requestUrl)) {
                instance.setHeadPath(headPath);
            } else {
                instance.setHeadPath(HttpApi.requestUrl + headPath);
            }
        }
        instance.setName(userBean.getName());
        instance.setSex(userBean.getSex());
        instance.setUuid(userBean.getUuid());
        instance.setUsername(userBean.getUsername());
        instance.setToken(appToken);
        instance.setRoleLevel(userBean.getRoleLevel());
        // userid, userToken and username are staged here and committed only at the end, after the
        // detail request has been sent; username is what onCreateView prefills next time.
        SharedPreferences.Editor editor = fragment.context.getSharedPreferences("sp_user", Context.MODE_PRIVATE).edit();
        editor.putString("userid", loginBean.getUserBean().getUuid());
        editor.putString("userToken", loginBean.getApp_token());
        editor.putString("username", loginBean.getUserBean().getUsername());
        // user is the same singleton as instance, so its token is the app_token set above.
        UserBean user = UserBean.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", user.getUuid());
        // Fetches the account details by userId with the new token; UserDetailCallback receives
        // both the fragment and the user.
        ApiClient.requestWithToken(fragment.context, "/user/edu/cloud/get/account/by/userId", user.getToken(),
                CommonUtils.mapToJson(params), false, new UserDetailCallback(fragment, user));
        editor.commit();
    }

    // 设置登录按钮的UI状态
    public static void updateLoginButton(LoginFragment fragment) {
        // TextUtils.isEmpty only checks length, so a field holding only spaces still enables the
        // button; trimming happens at submit.
        if (!TextUtils.isEmpty(fragment.usernameInput.getText())
                && !TextUtils.isEmpty(fragment.passwordInput.getText())) {
            fragment.loginButton.setEnabled(true);
        } else {
            fragment.loginButton.setEnabled(false);
        }
    }

    // 登录成功后按角色跳转
    public static void routeByRole(LoginFragment fragment) {
        UserBean bean = UserBean.getInstance();
        // roleLevel "3" continues the login, "8" shows user_parent and anything else shows
        // user_login_fail; those two branches and the admin branch dismiss the loading dialog.
        if (bean.getDetailBean().getRoleLevel().equals("3")) {
            if (bean.getDetailBean().getIsAdmin().equals("1")) { // 是管理员, 直接进入首页
                ApiClient.dismissLoading();
                // Admin path: role 2, the typed password stored Base64-encoded, the bean saved to
                // the "userBean" file, then MainActivity opens and the login activity finishes.
                bean.setRole(2);
                bean.setPassword(new String(Base64.encode(fragment.passwordInput.getText().toString().getBytes(), Base64.DEFAULT)));

                FileUtils.saveObject(fragment.context, bean, "userBean");
                Intent intent = new Intent(fragment.context, MainActivity.class);
                fragment.startActivity(intent);
                fragment.getActivity().finish();
            } else { // 非管理员
                UserBean user = UserBean.getInstance();
                // Non-admin path posts an empty JSON object to the menu endpoint and does not
                // dismiss the loading dialog here; LoginSuccessCallback receives the reply.
                HashMap<String, Object> requestPostParams = new HashMap<>();
                JSONObject jObject = new JSONObject(requestPostParams);
                ApiClient.requestWithToken(fragment.context, "/user/edu/cloud/get/my/menu", user.getToken(),
                        jObject.toString(), false, new LoginSuccessCallback(fragment, user));
            }
        } else if (bean.getDetailBean().getRoleLevel().equals("8")) {
            ApiClient.dismissLoading();
            CommonUtils.showToast(fragment.context, R.string.user_parent);
        } else {
            ApiClient.dismissLoading();
            CommonUtils.showToast(fragment.context, R.string.user_login_fail);
        }
    }
}

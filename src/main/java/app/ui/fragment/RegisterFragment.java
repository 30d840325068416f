/*
 * Runs the phone-number registration screen. onCreateView binds the inputs, the clear and
 * visibility buttons, and the links, and sends every click to onClick, while text watchers built
 * with this fragment react to typing. Sending a captcha checks the phone length, starts a
 * 60-second countdown through CountdownMapper and CountdownObserver, and posts an SMS request
 * handled by SmsCodeCallback. Registering checks the password format, the match with its
 * confirmation and the agreement checkbox, AES-encrypts password, captcha and phone, and posts
 * them to RegisterResultCallback. updateRegisterButton enables the register button only when all
 * four fields hold text.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.net.ApiClient;
import app.util.CommonUtils;
import app.utils.AppUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AgreementActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

//注册页面
public class RegisterFragment extends Fragment implements View.OnClickListener {
    /**
     * Set to the hosting activity in onCreateView and used for toasts, intents and network calls.
     */
    public Context context;
    /**
     * When non-empty, this number is encrypted and sent on registration instead of the phone
     * field's text.
     */
    public String presetPhone;
    public boolean passwordVisible = false;  // 密码是否可见
    public boolean confirmVisible = false;   // 确认密码是否可见
    public EditText phoneInput;              // 手机号输入框
    public EditText captchaInput;            // 验证码输入框
    public EditText passwordInput;           // 密码输入框
    public EditText confirmPasswordInput;    // 确认密码输入框
    public ImageView clearPhoneButton;       // 清除手机号按钮
    public ImageView clearCaptchaButton;     // 清除验证码按钮
    public ImageView clearPasswordButton;    // 清除密码按钮
    public ImageView clearConfirmButton;     // 清除确认密码按钮
    public ImageView togglePasswordButton;   // 切换密码可见性按钮
    public ImageView toggleConfirmButton;    // 切换确认密码可见性按钮
    public Button sendCaptchaButton;         // 发送验证码按钮
    public Button registerButton;            // 注册按钮
    public boolean canSendCaptcha = true;    // 是否可以发送验证码
    public CheckBox agreementCheckBox;       // 用户协议复选框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        context = getActivity();
        // 初始化 EditText
        phoneInput = view.findViewById(R.id.id_register_phone);
        captchaInput = view.findViewById(R.id.id_register_captcha);
        passwordInput = view.findViewById(R.id.id_register_password);
        confirmPasswordInput = view.findViewById(R.id.id_register_confirm_password);

        // 初始化 ImageView
        clearPhoneButton = view.findViewById(R.id.id_clear_phone);
        clearCaptchaButton = view.findViewById(R.id.id_clear_captcha);
        clearPasswordButton = view.findViewById(R.id.id_clear_password);
        clearConfirmButton = view.findViewById(R.id.id_clear_confirm);
        togglePasswordButton = view.findViewById(R.id.id_toggle_password);
        toggleConfirmButton = view.findViewById(R.id.id_toggle_confirm);

        // 初始化 Button
        sendCaptchaButton = view.findViewById(R.id.id_send_captcha);
        registerButton = view.findViewById(R.id.id_register_button);

        // 初始化 CheckBox
        agreementCheckBox = view.findViewById(com.google.android.material.R.id.checkbox);

        // 设置点击监听器
        sendCaptchaButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        clearCaptchaButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        clearConfirmButton.setOnClickListener(this);
        togglePasswordButton.setOnClickListener(this);
        toggleConfirmButton.setOnClickListener(this);
        view.findViewById(R.id.id_user_agreement).setOnClickListener(this);
        view.findViewById(R.id.id_privacy_policy).setOnClickListener(this);

        // 为输入框设置文本变化监听器
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
        captchaInput.addTextChangedListener(new ClearButtonWatcher(this));
        passwordInput.addTextChangedListener(new RegisterPasswordWatcher(this));
        confirmPasswordInput.addTextChangedListener(new RegisterConfirmPasswordWatcher(this));
        // 默认密码和验证密码是不可见的
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return view;
    }

    /**
     * Takes the fragment as a parameter, so any holder of a fragment reference can refresh the
     * button. For example, with phone, captcha and password filled but confirm empty, the button
     * stays disabled.
     */
    public static void updateRegisterButton(RegisterFragment v) {
        // 检查所有输入框是否非空
        if (TextUtils.isEmpty(v.phoneInput.getText()) || TextUtils.isEmpty(v.captchaInput.getText())
                || TextUtils.isEmpty(v.passwordInput.getText()) || TextUtils.isEmpty(v.confirmPasswordInput.getText())) {
            v.registerButton.setEnabled(false); // 任意字段为空时禁用按钮
        } else {
            v.registerButton.setEnabled(true); // 所有字段非空时启用按钮
        }
    }

    @Override
    public void onClick(View v) {
        // Every view given this listener in onCreateView lands here. Ids not listed fall to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.id_clear_phone:
                phoneInput.setText(""); // 清除手机号
                break;
            case R.id.id_clear_captcha:
                captchaInput.setText(""); // 清除验证码
                break;
            case R.id.id_clear_password:
                passwordInput.setText(""); // 清除密码
                break;
            case R.id.id_clear_confirm:
                confirmPasswordInput.setText(""); // 清除确认密码
                break;
            case R.id.id_toggle_password:
                passwordVisible = !passwordVisible; // 切换密码可见性
                // This is the text length, so after the input type changes the cursor is put at
                // the end of the text rather than where it was.
                int passwordCursor = passwordInput.getText().length(); // 保存光标位置
                if (passwordVisible) {
                    togglePasswordButton.setImageResource(R.drawable.icon_eye_show); // 设置显示图标
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    togglePasswordButton.setImageResource(R.drawable.icon_eye_hide); // 设置隐藏图标
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                passwordInput.setSelection(passwordCursor); // 恢复光标位置
                break;
            case R.id.id_toggle_confirm:
                confirmVisible = !confirmVisible; // 切换确认密码可见性
                int confirmCursor = confirmPasswordInput.getText().length(); // 保存光标位置
                if (confirmVisible) {
                    toggleConfirmButton.setImageResource(R.drawable.icon_eye_show); // 设置显示图标
                    confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    toggleConfirmButton.setImageResource(R.drawable.icon_eye_hide); // 设置隐藏图标
                    confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                confirmPasswordInput.setSelection(confirmCursor); // 恢复光标位置
                break;
            case R.id.id_send_captcha:
                String phone = phoneInput.getText().toString();
                // 验证手机号是否有效
                if (CommonUtils.inputLength(phoneInput) < 11) {
                    CommonUtils.showToast(context, R.string.text_please_input_correct_phone);
                    return;
                }
                canSendCaptcha = false; // 标记为暂不可发送验证码

                // 验证码倒计时：每秒发射一次，共 60 次
                Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                        .map(new CountdownMapper(this))
                        .observeOn(AndroidSchedulers.mainThread()) // 设置为主线程
                        .subscribe(new CountdownObserver(this));

                // 发起验证码请求
                Map<String, Object> params = new HashMap<>();
                params.put("phoneNumber", phone);
                params.put("platformId", "301");

                // SmsCodeCallback gets the fragment and the phone string read at the start of this
                // case.
                ApiClient.post(context, "/user/edu/cloud/v3/send/register/sms/captcha",
                        CommonUtils.toJson(params),
                        new SmsCodeCallback(this, phone));
                break;
            case R.id.id_register_button:
                String password = passwordInput.getText().toString();
                String confirmPassword = confirmPasswordInput.getText().toString();
                // 密码须为 6-16 位，且只含字母、数字、"-" 和 "_"
                String filteredPassword = Pattern.compile("[^a-zA-Z0-9-_]").matcher(password).replaceAll("").trim();
                // The length bounds are inclusive and apply to the raw text: "abc12" (5) fails and
                // "abc_12" (6) passes.
                boolean isLegalPassword = password.length() >= 6 && password.length() <= 16
                        && filteredPassword.length() == password.length();
                if (!isLegalPassword) {
                    CommonUtils.showToast(context, R.string.text_illegal_password);
                    return;
                }
                // The rules are checked in order and each returns on failure, so only the first
                // failing rule's toast is shown.
                if (!password.equals(confirmPassword)) {
                    CommonUtils.showToast(context, R.string.text_password_not_matched);
                    return;
                }
                if (!agreementCheckBox.isChecked()) {
                    CommonUtils.showToast(context, R.string.text_please_read_and_agree_with_agreement);
                    return;
                }
                // Password and captcha are read from the fields again. The phone is presetPhone
                // when that is set, otherwise the field text.
                String encryptedPassword = AppUtils.encryptAes(passwordInput.getText().toString());
                String encryptedCaptcha = AppUtils.encryptAes(captchaInput.getText().toString());
                String encryptedPhone = AppUtils.encryptAes(TextUtils.isEmpty(presetPhone) ? phoneInput.getText().toString() : presetPhone);
                // 创建一个 Map 来存储请求参数
                Map<String, Object> registerParams = new HashMap<>();
                registerParams.put("password", encryptedPassword);
                registerParams.put("platformId", "301");
                registerParams.put("captcha", encryptedCaptcha);
                registerParams.put("phoneNumber", encryptedPhone);
                ApiClient.post(context, "/user/edu/cloud/v3/register/user/by/phoneNumber",
                        CommonUtils.toJson(registerParams),
                        new RegisterResultCallback(this));
                break;
            case R.id.id_user_agreement:
                // The user agreement passes type "1", while the privacy policy intent below sends
                // no type extra.
                Intent agreementIntent = new Intent(getActivity(), AgreementActivity.class);
                agreementIntent.putExtra("url", "https://portal.example/pad-nested/#/h5_useragreement");
                agreementIntent.putExtra("type", "1");
                startActivity(agreementIntent);
                break;
            case R.id.id_privacy_policy:
                Intent privacyIntent = new Intent(getActivity(), AgreementActivity.class);
                privacyIntent.putExtra("url", "https://portal.example/pad-nested/#/h5_classroom");
                startActivity(privacyIntent);
                break;
            default:
                break;
        }
    }

}

/*
 * Lets the user turn a central-control device's hotspot Wi-Fi on or off and set its password.
 * onCreate takes a CentralControlDetailBean from the "bean" extra and mirrors its switch state (1
 * is on) and saved password into the views. Switching on only reveals the password row and confirm
 * button, and the enable request waits for a validated confirm click. Switching off sends the
 * disable command at once. Both paths record the new state in the bean (1 on, 2 off) and go
 * through sendWifiCommand, which closes the screen once the server reports success.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.HotSpotPasswordWatcher;
import app.net.AlphanumericInputFilter;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlDetailBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import app.http.callback.ApiCallback;

/**
 * 热点Wi-Fi设置
 */
public class HotSpotActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public TextView titleText;
    public Switch wifiSwitch;  //总开关
    public TextView errorTip;  //错误提示
    /**
     * Starts false to match the masked input type set in onCreate; the eye button flips this flag
     * and the input type together.
     */
    public boolean passwordVisible = false;    //是否显示密码
    public EditText passwordInput; //输入密码框
    public ImageView clearButton, eyeIcon;  //清除、显示隐藏密码
    public ConstraintLayout passwordLayout; //密码布局
    public Button confirmButton;   //确认按钮
    public UserBean user;
    public CentralControlDetailBean controlDetail; //中控设备详情

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_spot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View topLayout = findViewById(R.id.rl_top);
        titleText = topLayout.findViewById(R.id.title);
        findViewById(R.id.top_left).setOnClickListener(this);
        wifiSwitch = findViewById(R.id.wl_switch);//是否开启热点
        // The listener is attached before the initial setChecked below, so that call also runs
        // onCheckedChanged whenever it changes the switch state; a change to true only shows the
        // same views again.
        wifiSwitch.setOnCheckedChangeListener(this);
        passwordInput = findViewById(R.id.et_pass);
        clearButton = findViewById(R.id.ib_clear);
        clearButton.setOnClickListener(this);
        eyeIcon = findViewById(R.id.ib_eye);
        eyeIcon.setOnClickListener(this);
        errorTip = findViewById(R.id.tv_error);
        passwordLayout = findViewById(R.id.cl_ssid);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(new HotSpotPasswordWatcher(this));
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // AlphanumericInputFilter runs first, then the length filter caps the text at 18
        // characters, the longest the confirm check accepts.
        InputFilter[] filters = {new AlphanumericInputFilter(), new InputFilter.LengthFilter(18)};
        passwordInput.setFilters(filters);

        user = UserBean.getInstance();
        titleText.setText(R.string.hot_spot_wi_fi_settings);
        // Relies on the caller passing the bean; without the extra this is null and the next line
        // throws.
        controlDetail = (CentralControlDetailBean) getIntent().getSerializableExtra("bean");
        if (controlDetail.getWifiSwitch() == 1) {   //开启
            wifiSwitch.setChecked(true);
            passwordLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            // An empty saved password leaves the field blank and hides the clear and eye buttons,
            // since there is nothing to clear or reveal.
            if (!TextUtils.isEmpty(controlDetail.getWifiPassword())) {
                passwordInput.setText(controlDetail.getWifiPassword());
                eyeIcon.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
            } else {
                eyeIcon.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
            }
        } else {
            wifiSwitch.setChecked(false);
            passwordLayout.setVisibility(View.GONE);
            errorTip.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Turning on is handled locally, so no request goes out until the confirm button passes
        // validation.
        if (b) {    //开启热点
            passwordLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {    //关闭热点
            // Turning off needs no password, so the disable command is sent immediately and the
            // bean is marked 2 (off) before the reply arrives.
            String url = CommonUtils.newUrlBuilder("/edu/operation/controlWIFI?equipmentSn=").append(controlDetail.getEquipmentSn()).append("&action=disable").toString();
            controlDetail.setWifiSwitch(2);
            sendWifiCommand(url);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.btn_confirm:
                // An empty field skips both checks and is sent as an empty password. Otherwise a
                // getTextLength above 18 or below 8 shows the error tip, e.g. 5 stops here while 8
                // through 18 goes on.
                if (passwordInput.getText().toString().length() != 0 && CommonUtils.getTextLength(passwordInput) > 0
                        && (CommonUtils.getTextLength(passwordInput) > 18 || CommonUtils.getTextLength(passwordInput) < 8)) {
                    errorTip.setVisibility(View.VISIBLE);
                    return;
                }
                // Even within the length range, any character other than a digit, letter or
                // underscore is rejected, e.g. "abc-1234" fails while "abc_1234" passes.
                if (CommonUtils.getTextLength(passwordInput) > 0 && !passwordInput.getText().toString().matches("^[0-9a-zA-Z_]{1,}$")) { //不满足“只能是数字，字母，下划线”的规则
                    errorTip.setVisibility(View.VISIBLE);
                    return;
                }
                //为空 也可以修改
                String url = CommonUtils.newUrlBuilder("/edu/operation/controlWIFI?equipmentSn=").append(controlDetail.getEquipmentSn()).append("&action=enable&password=").append(passwordInput.getText().toString()).append("&isShow=").append(true).toString();
                // The bean is marked on and given the trimmed password before sending, so it holds
                // the requested state while the request is pending.
                controlDetail.setWifiSwitch(1);//1开，2关
                controlDetail.setWifiPassword(passwordInput.getText().toString().trim());
                sendWifiCommand(url);
                break;
            case R.id.ib_clear:
                passwordInput.setText("");
                break;
            case R.id.ib_eye:
                passwordVisible = !passwordVisible;
                int length = passwordInput.getText().length();
                if (passwordVisible) {
                    eyeIcon.setImageResource(R.drawable.ic_eye);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    eyeIcon.setImageResource(R.drawable.ic_eye_off);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so the length read before the
                // change puts it back at the end of the text.
                passwordInput.setSelection(length);
                break;
        }
    }


    /**
     * The caller builds the URL, whose query already names the equipmentSn and action; the body
     * repeats equipmentSn. Only onSuccess does work, showing the success toast and finishing, and
     * nothing here reverts the bean if the request fails.
     */
    public final void sendWifiCommand(String url) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("equipmentSn", controlDetail.getEquipmentSn());
        ApiClient.post(context, url, user.getToken(), CommonUtils.encodeParams(paramMap),
                new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        CommonUtils.showToast(context, R.string.modify_success);
                        finish();
                    }
                });
    }

}

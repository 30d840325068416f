package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.activity.ModifyPhoneActivity;

/**
 * 输入密码时，清除按钮和显示密码的 眼睛图标的 可见性
 */
public class PhonePasswordInputWatcher implements TextWatcher {

    public final ModifyPhoneActivity activity;

    public PhonePasswordInputWatcher(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The field is read from the activity rather than from charSequence, so the result always
        // depends on passwordInput.
        // Any non-empty password shows the toggle and clear icons and enables the check button. An
        // empty field hides both icons and disables the button.
        if (CommonUtils.textLength(activity.passwordInput) > 0) {
            activity.passwordToggle.setVisibility(View.VISIBLE);
            activity.passwordClear.setVisibility(View.VISIBLE);
            activity.checkPasswordButton.setEnabled(true);
        } else {
            activity.passwordToggle.setVisibility(View.GONE);
            activity.passwordClear.setVisibility(View.GONE);
            activity.checkPasswordButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

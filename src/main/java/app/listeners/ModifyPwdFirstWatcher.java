/*
 * Keeps the clear and show/hide buttons of the new-password field in step with its contents. After
 * each change it asks the activity to re-check the submit button.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenribex.padjiaoxue.activity.ModifyPwdActivity;

import app.util.CommonUtils;

/**
 * 第一次输入的密码
 * 监听文本变化，刷新显隐和清空按钮状态
 */
public class ModifyPwdFirstWatcher implements TextWatcher {
    public final ModifyPwdActivity activity;

    public ModifyPwdFirstWatcher(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both buttons appear as soon as the field holds one character, and they are removed from
        // the layout, not just hidden, when it is empty.
        if (CommonUtils.getTextLength(activity.newPwdInput) > 0) {
            activity.clearNewPwd.setVisibility(View.VISIBLE);
            activity.toggleNewPwd.setVisibility(View.VISIBLE);
        } else {
            activity.clearNewPwd.setVisibility(View.GONE);
            activity.toggleNewPwd.setVisibility(View.GONE);
        }
        ModifyPwdActivity.updateSubmitState(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

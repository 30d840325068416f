/*
 * Keeps the clear and show/hide buttons of the confirm-password field in step with its contents,
 * mirroring ModifyPwdFirstWatcher for the other field.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenribex.padjiaoxue.activity.ModifyPwdActivity;

import app.util.CommonUtils;

/**
 * 第二次输入的密码
 * 监听文本变化，刷新显隐和清空按钮状态
 */
public class ModifyPwdSecondWatcher implements TextWatcher {
    public final ModifyPwdActivity activity;

    public ModifyPwdSecondWatcher(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // GONE frees the space taken by both buttons when the field is empty.
        if (CommonUtils.getTextLength(activity.confirmPwdInput) > 0) {
            activity.clearConfirmPwd.setVisibility(View.VISIBLE);
            activity.toggleConfirmPwd.setVisibility(View.VISIBLE);
        } else {
            activity.clearConfirmPwd.setVisibility(View.GONE);
            activity.toggleConfirmPwd.setVisibility(View.GONE);
        }
        // Both password watchers call updateSubmitState, so the submit button is re-evaluated
        // after an edit to either field.
        ModifyPwdActivity.updateSubmitState(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

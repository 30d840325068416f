/*
 * Changes the account password using three fields: old, new and confirm. updateSubmitState enables
 * submit only when all three trimmed fields are non-empty. onResume calls it and shows each
 * field's toggle and clear icons only when that field has text. onClick handles the back button, a
 * show/hide toggle and a clear icon for each field, and the submit checks. The new and confirm
 * passwords need at least 6 trimmed characters, must match, and must both pass
 * CommonUtils.isValidUsername before newPassword, oldPassword and uuid are posted with the
 * UserBean token. Each failed check shows a toast and sends nothing.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;
import app.listeners.ModifyPwdCallback;
import app.listeners.ModifyPwdFirstWatcher;
import app.listeners.ModifyPwdSecondWatcher;
import app.listeners.ModifyPwdTextWatcher;
import app.net.ApiClient;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener{

	public EditText oldPwdInput, newPwdInput, confirmPwdInput;
	public Button submitButton;
	/**
	 * toggleNewPwdConfirm holds the iv_tag_old_pass view, so it is the old-password toggle despite
	 * its name.
	 */
	public ImageView toggleNewPwdConfirm, clearOldPwd, toggleNewPwd, clearNewPwd, toggleConfirmPwd, clearConfirmPwd;
	public TextView titleView;
	/**
	 * All three start false, matching the hidden-password input types set in onCreate.
	 */
	public boolean confirmPwdVisible = false, newPwdVisible = false, oldPwdVisible = false;

	/**
	 * Checks old, then new, then confirm, and returns at the first empty one; e.g. old "abc" with
	 * new "   " stops at new with submit disabled and never reads confirm.
	 */
	public static void updateSubmitState(ModifyPwdActivity activity) {
		EditText oldPwdEditText = activity.oldPwdInput;
		int oldPwdTextLength = oldPwdEditText.getText().toString().trim().length();
		if (oldPwdTextLength <= 0) {
			 activity.submitButton.setEnabled(false);
			return;
		}
		int newPwdLength = activity.newPwdInput.getText().toString().trim().length();
		if (newPwdLength <= 0) {
			activity.submitButton.setEnabled(false);
			return;
		}
		int confirmPwdLength = activity.confirmPwdInput.getText().toString().trim().length();
		if (confirmPwdLength <= 0) {
			activity.submitButton.setEnabled(false);
			return;
		}
		activity.submitButton.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		int len;
		int len2;
		int id = v.getId();
        if (id == R.id.btn_title_left) {
            this.finish();
        } else if (id == R.id.iv_tag_old_pass) {
            oldPwdVisible = !oldPwdVisible;
            // The length is saved before the input type changes so the cursor can return to the
            // end.
            len = oldPwdInput.getText().length();
            if (oldPwdVisible) {
                toggleNewPwdConfirm.setImageResource(R.drawable.user_forget_pass);
                oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                toggleNewPwdConfirm.setImageResource(R.drawable.user_forget_pass2);
                oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            oldPwdInput.setSelection(len);
        } else if (id == R.id.iv_clear_old_pass) {
            oldPwdInput.setText("");
        } else if (id == R.id.iv_tag_pass) {
            newPwdVisible = !newPwdVisible;
            len = newPwdInput.getText().length();
            if (newPwdVisible) {
                toggleNewPwd.setImageResource(R.drawable.user_forget_pass);
                newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                toggleNewPwd.setImageResource(R.drawable.user_forget_pass2);
                newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            newPwdInput.setSelection(len);
        } else if (id == R.id.iv_clear_pass) {
            newPwdInput.setText("");
        } else if (id == R.id.iv_tag_confirm_pass) {
            confirmPwdVisible = !confirmPwdVisible;
            len = confirmPwdInput.getText().length();
            if (confirmPwdVisible) {
                toggleConfirmPwd.setImageResource(R.drawable.user_forget_pass);
                confirmPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                toggleConfirmPwd.setImageResource(R.drawable.user_forget_pass2);
                confirmPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            confirmPwdInput.setSelection(len);
        } else if (id == R.id.iv_clear_confirm_pass) {
            confirmPwdInput.setText("");
        } else if (id == R.id.btn_submit) {
            // Example: a new password of "abc12" trims to 5 characters, below 6, so
            // verify_format_pass shows and the confirm field isn't checked.
            len = newPwdInput.getText().toString().trim().length();
            if (len < 6) {
                CommonUtils.showToast(context, R.string.verify_format_pass);
            } else {
                len2 = confirmPwdInput.getText().toString().trim().length();
                if (len2 < 6) {
                    CommonUtils.showToast(context, R.string.verify_format_pass);
                } else {

                    // Both lengths have passed by now, so a pair like "abc123" and "abc124"
                    // reaches this point and shows pwd_inconsistent.
                    boolean isEqual = this.newPwdInput.getText().toString().trim().equals(this.confirmPwdInput.getText().toString().trim());
                    if (isEqual) {
                        // The two strings are already equal here, so both checks test the same
                        // text.
                        if (CommonUtils.isValidUsername(this.newPwdInput.getText().toString().trim())
                                && CommonUtils.isValidUsername(this.confirmPwdInput.getText().toString().trim())) {
                            HashMap<String, String> paramMap2 = new HashMap<>();
                            paramMap2.put("newPassword", this.newPwdInput.getText().toString().trim());
                            // The old password gets no length or format check; only
                            // updateSubmitState required it to be non-empty.
                            paramMap2.put("oldPassword", this.oldPwdInput.getText().toString().trim());
                            UserBean user = UserBean.getInstance();
                            paramMap2.put("uuid", user.getUuid());
                            ApiClient.postWithToken(context, "/user/user/updatePassword", UserBean.getInstance().getToken(), new JSONObject(paramMap2).toString(), new ModifyPwdCallback(this));
                        } else {
                            CommonUtils.showToast(context, R.string.verify_format_pass);
                        }
                    } else {
                        CommonUtils.showToast(context, R.string.pwd_inconsistent);
                    }
                }
            }
        }


	}


	@Override
	public int getLayoutId() {
		return R.layout.modify_pwd_activity;
	}

	@Override
	public void initView() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adjustStatusBarHeight();
			View viewById = findViewById(R.id.include_top);
			titleView = viewById.findViewById(R.id.titlea);
			viewById = findViewById(R.id.include_top);
			viewById.findViewById(R.id.btn_title_left).setOnClickListener(this);
			oldPwdInput = findViewById(R.id.et_old_pass);
			newPwdInput = findViewById(R.id.et_pass);
			confirmPwdInput = findViewById(R.id.et_confim_pass);
			toggleNewPwdConfirm = findViewById(R.id.iv_tag_old_pass);
			clearOldPwd = findViewById(R.id.iv_clear_old_pass);
			toggleNewPwd = findViewById(R.id.iv_tag_pass);
			clearNewPwd = findViewById(R.id.iv_clear_pass);
			toggleConfirmPwd = findViewById(R.id.iv_tag_confirm_pass);
			clearConfirmPwd = findViewById(R.id.iv_clear_confirm_pass);
			submitButton = findViewById(R.id.btn_submit);
			
			submitButton.setOnClickListener(this);
			toggleNewPwdConfirm.setOnClickListener(this);
			clearOldPwd.setOnClickListener(this);
			toggleNewPwd.setOnClickListener(this);
			clearNewPwd.setOnClickListener(this);
			toggleConfirmPwd.setOnClickListener(this);
			clearConfirmPwd.setOnClickListener(this);
			oldPwdInput.addTextChangedListener(new ModifyPwdTextWatcher(this));
			newPwdInput.addTextChangedListener(new ModifyPwdFirstWatcher(this));
			confirmPwdInput.addTextChangedListener(new ModifyPwdSecondWatcher(this));
			// Hidden-password input is set at start so the fields agree with the false visibility
			// flags.
			oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			confirmPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	@Override
	public void onResume() {
		super.onResume();
		titleView.setText(R.string.modify_pwd);
		// Each resume shows the toggle and clear icons only for non-empty fields, and sets submit
		// from what the fields contain.
		int oldVisibility = oldPwdInput.getText().length() > 0 ? View.VISIBLE : View.GONE;
		int newVisibility = newPwdInput.getText().length() > 0 ? View.VISIBLE : View.GONE;
		int confirmVisibility = confirmPwdInput.getText().length() > 0 ? View.VISIBLE : View.GONE;
		toggleNewPwdConfirm.setVisibility(oldVisibility);
		clearOldPwd.setVisibility(oldVisibility);
		toggleNewPwd.setVisibility(newVisibility);
		clearNewPwd.setVisibility(newVisibility);
		toggleConfirmPwd.setVisibility(confirmVisibility);
		clearConfirmPwd.setVisibility(confirmVisibility);
		// Called last so that submit reflects the current text of all three fields.
		updateSubmitState(this);
	}

}

/*
 * On a successful phone change, shows a success toast and saves the number through
 * ApiClient.saveUserPhone.
 */
package app.listeners;

import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ModifyPhoneActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;

/**
 * 电话修改响应回调监听器
 */
public class PhoneModifyCallback implements ApiCallback {
    public final ModifyPhoneActivity activity;
    
    public PhoneModifyCallback(ModifyPhoneActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(this.activity.context, R.string.modify_phone_success);
        
        // The number is read from phoneInput at response time, so whatever the field holds when
        // the reply arrives is what gets saved.
        ApiClient.saveUserPhone(this.activity.context,
                this.activity.phoneInput.getText().toString());
    }
}

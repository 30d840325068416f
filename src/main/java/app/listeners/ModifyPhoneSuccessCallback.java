/*
 * After a successful request, the modify-phone screen switches from the phone input group to the
 * code input group. Nothing runs on start, and the response body is not read.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.ModifyPhoneActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;

public class ModifyPhoneSuccessCallback implements ApiCallback {

    private final ModifyPhoneActivity activity;

    public ModifyPhoneSuccessCallback(ModifyPhoneActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onStart() {

    }

    @Override

    public void onSuccess(Response<String> response) {

        activity.phoneGroup.setVisibility(View.GONE);

        activity.codeGroup.setVisibility(View.VISIBLE);

    }

}

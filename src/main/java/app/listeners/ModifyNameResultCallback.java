/*
 * After a rename request succeeds, copies the trimmed text of the name field into the activity's
 * user object and closes the screen.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import com.zenribex.padjiaoxue.activity.ModifyNameActivity;
import com.lzy.okgo.model.Response;

/**
 * 修改名称结果回调
 */
public class ModifyNameResultCallback implements ApiCallback {

    private final ModifyNameActivity activity;

    public ModifyNameResultCallback(ModifyNameActivity activity) {
        this.activity = activity;
    }

    @Override public void onStart() {}

    @Override public void onSuccess(Response<String> response) {
        // The field is read at response time, so the stored name is whatever the field holds then,
        // with surrounding spaces removed.
        activity.user.setName(activity.nameInput.getText().toString().trim());
        activity.finish();
    }
}

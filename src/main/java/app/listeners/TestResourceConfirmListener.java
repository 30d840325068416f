/*
 * Confirm-dialog handler on the test resource screen that deletes the selected items. Confirming
 * closes the dialog, then the activity's workType picks the request. Type 1 posts a form with the
 * user's uid and bucket ids; type 2 posts a JSON body of resource ids with the user's token.
 * Replies reach TestBucketDeleteCallback or TestResourceDeleteCallback through a StringCallback.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;

import app.config.HttpApi;
import app.dialog2.ConfirmDialog;
import app.net.callback.StringCallback;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.activity.TestResourceActivity;
import com.zenribex.padjiaoxue.bean.UserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestResourceConfirmListener implements ConfirmDialog.Listener {
    public final TestResourceActivity activity;
    public final ConfirmDialog dialog;

    public TestResourceConfirmListener(TestResourceActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // hasLoaded is set before any request is sent and is not reset here, so later confirms
        // return early until something else clears it.
        if (activity.hasLoaded) {
            return;
        }
        activity.hasLoaded = true;
        dialog.cancel();
        // Any workType other than 1 or 2 still closes the dialog and sets hasLoaded, but sends no
        // request.
        if (activity.workType == 1) {
            String uid = UserBean.getInstance().getUuid();
            List<String> bucketIds = new ArrayList<>();
            for (int i = 0; i < activity.selectedItems.size(); i++) {
                // Concatenating with "" gives the id's string form, so only an id that is itself
                // an empty string is skipped.
                String id = "" + activity.selectedItems.get(i).getId();
                if (!TextUtils.isEmpty(id)) {
                    bucketIds.add(id);
                }
            }
            Log.i("deleteTest","" + bucketIds);
            Map<String, String> params = new HashMap<>(2);
            params.put("uid", uid);
            // The list is sent in its toString form, so ids 3 and 7 go as "[3, 7]".
            params.put("bucketids", "" + bucketIds);
            // The workType 1 result goes to TestBucketDeleteCallback, and workType 2 goes to
            // TestResourceDeleteCallback.
            HttpApi.postForm("/classroom/v1/bucket/deletebucket",  params,
                    new StringCallback(activity.context, true, new TestBucketDeleteCallback(activity)));

        } else if (activity.workType == 2) {
            String token = UserBean.getInstance().getToken();
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < activity.selectedItems.size(); i++) {
                String id = "" + activity.selectedItems.get(i).getId();
                if (!TextUtils.isEmpty(id)) {
                    ids.add(id);
                }
            }
            Map<String, Object> params = new HashMap<>(1);
            // Here the ids stay a list, and CommonUtils.toJson turns the whole map into the body
            // that is posted with the token.
            params.put("resourceIds", ids);
            String json = CommonUtils.toJson(params);
            Log.i("deleteResource","" + json);
            HttpApi.postJsonWithToken("/edu/resource/delResource",  token, json,
                    new StringCallback(activity.context, true, new TestResourceDeleteCallback(activity)));
        }
    }

    @Override
    public void onKnow() {

    }
}

/*
 * Receives events from the correction-file upload for CorrectWorkActivity. On event 200 with a
 * comma-separated URL string, it stores the split URLs on the activity and on the pending commit
 * entity, then submits the correction. Event 403 sends the user to login, and any other nonzero
 * event shows the returned message.
 */
package app.listeners;

import com.zenribex.padjiaoxue.activity.CorrectWorkActivity;
import com.zenribex.padjiaoxue.bean.CommitCorrectWorkEntity;

import app.net.ApiClient;
import app.transfer.listener.MessageCallback;
import app.util.CommonUtils;

public class CorrectWorkUploadCallback implements MessageCallback {

    public final CorrectWorkActivity activity;
    public final CommitCorrectWorkEntity commitEntity;

    public CorrectWorkUploadCallback(CorrectWorkActivity activity, CommitCorrectWorkEntity commitEntity) {
        this.activity = activity;
        this.commitEntity = commitEntity;
    }

    @Override
    public void onEvent(String ret, int event, Object vararg) {
        // 0 是开始上传，加载框继续显示
        if (event == 0) {
            return;
        }
        if (event == 200) {
            // If event 200 carries a payload that is not a String, the commit is skipped and only
            // the dialog is dismissed.
            if (vararg instanceof String) {
                String urls = (String) vararg;

                // For example, "a.png,b.png" becomes a two-element array, and the same array is
                // then shared by the activity and the entity.
                activity.stringArray = urls.split(",");
                commitEntity.correctUrl = activity.stringArray;
                activity.commitCorrection(this.commitEntity);
            }
        } else if (event == 403) {
            ApiClient.gotoLogin(activity.context);
        } else {
            CommonUtils.showToastMessage(activity.context, ret);
        }

        // The dialog is dismissed after every other event, including success, after commitCorrection has
        // run.
        if (activity.mDialog != null) {
            activity.mDialog.dismiss();
        }
    }
}

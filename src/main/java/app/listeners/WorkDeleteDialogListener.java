/*
 * Confirm handler for a dialog on a WorkListActivity item, used in two modes. In delete mode it
 * posts the item's id in a one-element list to the homework or preview delete endpoint, chosen by
 * the activity's workType, with a WorkDeleteCallback. Otherwise it calls the activity's
 * loadContent with the same id. Know and cancel do nothing.
 */
package app.listeners;

import com.zenribex.padjiaoxue.activity.WorkListActivity;
import com.zenribex.padjiaoxue.bean.WorkBean;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog2.ConfirmDialog;
import app.net.ApiClient;
import app.util.CommonUtils;

public class WorkDeleteDialogListener implements ConfirmDialog.Listener {
    public final WorkListActivity activity;
    public final boolean deleteMode;
    public final WorkBean work;

    public WorkDeleteDialogListener(WorkListActivity activity, boolean deleteMode, WorkBean work) {
        this.activity = activity;
        this.deleteMode = deleteMode;
        this.work = work;
    }

    @Override
    public void onConfirm() {
        if (deleteMode) {
            // The id is wrapped in a list, so for work id 12 the body is {"workIds":[12]}, or uses
            // previewIds for a preview.
            ArrayList<Integer> list = new ArrayList<>();
            HashMap<String, Object> map = new HashMap<>();
            // work type 1 deletes homework, anything else deletes a preview
            if (activity.workType == 1) {
                list.add(work.getWorkId());
                map.put("workIds", list);
            } else {
                list.add(work.getPreviewId());
                map.put("previewIds", list);
            }
            // This endpoint check repeats the workType test above, so the body key and the path
            // always agree.
            ApiClient.post(activity.context, activity.workType == 1 ? "/edu/work/delWork" : "/edu/preview/delPreview",
                    activity.user.getToken(), CommonUtils.toJson(map), new WorkDeleteCallback(activity, work));
        } else {
            WorkListActivity.loadContent(activity, activity.workType == 1 ? work.getWorkId() : work.getPreviewId());
        }
    }

    @Override
    public void onKnow() {
    }

    @Override
    public void onCancel() {
    }
}

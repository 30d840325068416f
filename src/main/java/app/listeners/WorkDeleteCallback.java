/*
 * Handles the reply to a homework or preview delete for WorkListActivity. On success it removes
 * the work from the activity's list, refreshes the adapter and, when the list becomes empty, shows
 * the empty view.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.WorkListActivity;
import com.zenribex.padjiaoxue.bean.WorkBean;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;

public class WorkDeleteCallback implements ApiCallback {

    public final WorkListActivity activity;
    public final WorkBean work;

    public WorkDeleteCallback(WorkListActivity activity, WorkBean work) {
        this.activity = activity;
        this.work = work;
    }

    @Override
    public void onSuccess(Response<String> response) {
        // The item is removed from the list before the refresh, so the adapter redraws without it.
        activity.workList.remove(work);
        activity.adapter.notifyDataSetChanged();
        if (activity.workList.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            // The check box is hidden only when endStatus is 0; otherwise it is left as it was.
            if (activity.endStatus == 0) {
                activity.checkBox.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
    }
}

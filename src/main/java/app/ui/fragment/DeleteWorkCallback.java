/*
 * Completes a server-side work deletion for WorkListFragment. On success it drops the WorkBean
 * from the shared list, redraws the adapter and shows the empty view once no works remain.
 */
package app.ui.fragment;

import android.view.View;

import com.zenribex.padjiaoxue.bean.WorkBean;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;

public class DeleteWorkCallback implements ApiCallback {
    public final WorkListFragment fragment;
    public final WorkBean work;

    public DeleteWorkCallback(WorkListFragment fragment, WorkBean work) {
        this.fragment = fragment;
        this.work = work;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        fragment.works.remove(work);
        fragment.workAdapter.notifyDataSetChanged();
        if (fragment.works.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}

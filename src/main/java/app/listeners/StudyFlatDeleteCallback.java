/*
 * Handles the delete request for one whitelist network row in StudyFlatNetWorkActivity. On success
 * it shows a toast and removes the row at the stored position from the adapter.
 */
package app.listeners;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.StudyFlatNetWorkActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

public class StudyFlatDeleteCallback implements ApiCallback {

    public final StudyFlatNetWorkActivity activity;
    /**
     * Row index captured when the delete was sent; it is used unchanged when the reply arrives.
     */
    public final int position;

    public StudyFlatDeleteCallback(StudyFlatNetWorkActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.str_kt_net_delete_success);
        activity.adapter.remove(position);
        // The full refresh runs after the removal so the list redraws without the deleted row.
        activity.adapter.notifyDataSetChanged();
    }


}

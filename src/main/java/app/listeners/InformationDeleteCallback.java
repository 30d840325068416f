/*
 * Handles a successful delete of a received message. It shows a success toast, drops the message
 * at the stored position and refreshes the adapter. The empty view is shown only when no messages
 * remain.
 */
package app.listeners;

import android.view.View;

import app.http.callback.ApiCallback;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.activity.InformationDeliveryActivity;
import com.lzy.okgo.model.Response;
import com.zenribex.padjiaoxue.R;

public class InformationDeleteCallback implements ApiCallback {

    public final InformationDeliveryActivity activity;
    public final int position;

    public InformationDeleteCallback(InformationDeliveryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        CommonUtils.showToast(activity.context, R.string.delete_success);
        activity.messages.remove(position);
        activity.messageAdapter.notifyDataSetChanged();
        // For example, deleting the only message leaves a size of 0, so the empty view becomes
        // visible.
        if (activity.messages.size() > 0) {
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}

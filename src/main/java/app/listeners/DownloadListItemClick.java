/*
 * Switches a download row between running and paused when it is tapped, then refreshes that row's
 * state label and, after a delay, the activity's buttons. Taps are debounced against the
 * activity's lastClickTime and timeout, and without a network connection the tap only shows a
 * toast. The task, adapter, recycler view and handler all come from the activity, and position
 * indexes both the tasks list and the recycler's layout.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DownloadListActivity;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;

import app.adapter.DownloadTaskAdapter;
import app.util.CommonUtils;

public class DownloadListItemClick implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

    private final DownloadListActivity activity;

    public DownloadListItemClick(DownloadListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

        long newClickTime = System.currentTimeMillis();

        // Debounce: a tap counts only if at least timeout ms have passed since the last counted
        // tap. For example, with timeout 1000 and the last tap at 5000, a tap at 5600 is ignored
        // and lastClickTime stays 5000.
        if ((newClickTime - activity.lastClickTime) >= activity.timeout) {

            activity.lastClickTime = newClickTime;

            if (CommonUtils.isNetworkConnected(activity.context)) {

                DownloadTask task = activity.tasks.get(position);

                int status = task.progress.status;

                // LOADING pauses the task; PAUSE, ERROR, WAITING and NONE start it; any other
                // status leaves the task untouched.
                if (status == Progress.LOADING) {

                    task.pause();

                } else if ((status == Progress.PAUSE)
                        || (status == Progress.ERROR)
                        || (status == Progress.WAITING)
                        || (status == Progress.NONE)) {

                    task.start();
                }

                // The buttons are refreshed 500 ms later through the activity's handler rather
                // than at once.
                activity.handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        activity.updateButtons();
                    }

                }, 500);

                // refresh the state label of the clicked row
                DownloadTaskAdapter taskAdapter = activity.adapter;

                RecyclerView recyclerView = activity.recyclerView;

                // The status is read again after the pause or start call, so the label shows
                // whatever status the task reports right after that call.
                int labelStatus = activity.tasks.get(position).progress.status;

                View labelView = null;

                // A row that is off screen or not yet laid out has no holder; the method then
                // returns without changing any label.
                if (recyclerView != null) {

                    com.chad.library.adapter.base.BaseViewHolder holder = (com.chad.library.adapter.base.BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);

                    if (holder != null) {

                        labelView = holder.getView(R.id.download_phase);
                    }
                }

                TextView stateLabel = (TextView) labelView;

                if (stateLabel == null) {

                    return;
                }

                // Label mapping: LOADING hides the label; PAUSE and ERROR show their own text and
                // color; WAITING and NONE show the waiting text; any other status leaves the label
                // unchanged.
                if (labelStatus == Progress.LOADING) {

                    stateLabel.setVisibility(View.GONE);

                } else if ((labelStatus != Progress.WAITING) && (labelStatus != Progress.NONE)) {

                    if (labelStatus == Progress.PAUSE) {

                        stateLabel.setVisibility(View.VISIBLE);

                        stateLabel.setText(R.string.already_pause);

                        stateLabel.setTextColor(taskAdapter.appContext.getColor(R.color.download_state_pause));

                    } else if (labelStatus == Progress.ERROR) {

                        stateLabel.setVisibility(View.VISIBLE);

                        stateLabel.setText(R.string.download_failed);

                        stateLabel.setTextColor(taskAdapter.appContext.getColor(R.color.download_state_error));
                    }

                } else {

                    stateLabel.setVisibility(View.VISIBLE);

                    stateLabel.setText(R.string.wait_download);

                    // The waiting state reuses the pause color; all colors are resolved through
                    // the adapter's appContext.
                    stateLabel.setTextColor(taskAdapter.appContext.getColor(R.color.download_state_pause));
                }

            } else {

                CommonUtils.showToast(activity.context, R.string.network_error);
            }
        }
    }
}

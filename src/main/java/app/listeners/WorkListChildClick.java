/*
 * Handles taps on child views inside a work list row. It first records the row index and the id to
 * act on: the work id when workType is 1, the preview id otherwise. The more-action view opens a
 * confirm dialog. The preview view loads the work content when getStuHasFinish is 0 and opens a
 * confirm dialog otherwise.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.WorkListActivity;
import com.zenribex.padjiaoxue.bean.WorkBean;

public class WorkListChildClick implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener {

    private final WorkListActivity activity;

    public WorkListChildClick(WorkListActivity activity) {

        this.activity = activity;
    }

    @Override

    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

        WorkBean selectedBean = activity.workList.get(position);

        activity.selectedIndex = position;

        // workId is set before the branch, so both dialogs and loadContent see the id of the
        // tapped row.
        activity.workId = (activity.workType == 1) ? selectedBean.getWorkId() : selectedBean.getPreviewId();

        if (view.getId() == R.id.clickMoreAction) {

            WorkListActivity.showConfirmDialog(activity, true, selectedBean);

        } else if (view.getId() == R.id.previewItemView) {

            // Preview taps use viewMode 1, while plain row taps use 0.
            activity.viewMode = 1;

            if (0 == selectedBean.getStuHasFinish()) {

                // Attachment paths are cleared before loading, so the previous row's files do not
                // mix with the new content.
                activity.annexPaths.clear();

                WorkListActivity.loadContent(activity, activity.workId);

            } else {

                WorkListActivity.showConfirmDialog(activity, false, selectedBean);
            }
        }
    }
}

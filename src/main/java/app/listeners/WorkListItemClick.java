/*
 * Opens a tapped work list row in viewMode 0. It records the index, takes the work id when
 * workType is 1 or the preview id otherwise, clears the attachment paths and loads that content.
 * It is the plain-row counterpart of the child-click handler, which uses viewMode 1.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.WorkListActivity;
import com.zenribex.padjiaoxue.bean.WorkBean;

public class WorkListItemClick implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

    private final WorkListActivity activity;

    public WorkListItemClick(WorkListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

        activity.viewMode = 0;

        WorkBean selectedBean = activity.workList.get(position);

        activity.selectedIndex = position;

        activity.workId = (activity.workType == 1) ? selectedBean.getWorkId() : selectedBean.getPreviewId();

        // Clearing comes before loadContent so only the newly loaded work's attachments remain.
        activity.annexPaths.clear();

        WorkListActivity.loadContent(activity, activity.workId);
    }
}

/*
 * Removes an attachment when a child view in its row is tapped, refreshes the list, then has the
 * activity recompute whether submit is enabled.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenribex.padjiaoxue.activity.AssignWorkActivity;

/**
 * 布置作业-附件移除监听器
 */
public class AssignWorkRemoveListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final AssignWorkActivity activity;

    public AssignWorkRemoveListener(AssignWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.annexAdapter.remove(position);
        activity.annexAdapter.notifyDataSetChanged();
        // Called after the removal, so the submit state reflects the shorter attachment list.
        activity.updateSubmitEnabled();
    }
}

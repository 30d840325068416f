/*
 * Handles taps on work items by calling openCorrectWork, but only when workType is 1; other types
 * ignore taps.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.WorkDetailActivity;

public class WorkItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final WorkDetailActivity activity;
    
    public WorkItemClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (this.activity.workType == 1) {
            // Stored before openCorrectWork runs, so the tapped position is already set when that
            // method is called.
            this.activity.selectedPosition = position;
            this.activity.openCorrectWork();
        }
    }
}

/*
 * Toggles selection of a tapped card in AddInformationActivity's list. It then redraws only that
 * row, updates the selected-count label and re-checks whether the notice can be committed.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AddInformationActivity;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;

public class InformationItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AddInformationActivity activity;

    public InformationItemClickListener(AddInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CentralControlCardBean dataBean = activity.mlist.get(position);
        dataBean.setSel(!dataBean.isSel());
        activity.listAdapter.notifyItemChanged(position);
        // The count comes from the activity, so the label shows all selected cards, not just this
        // toggle.
        activity.selectedCount.setText(String.format(activity.getString(R.string.message_selected_text), activity.getSelectedCount()));
        activity.refreshCommitState();

    }
}

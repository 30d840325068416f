/*
 * Toggles the selection of the tapped weekday in weekList and redraws only that row.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zenribex.padjiaoxue.activity.TimingLockSetTimeActivity;
import com.zenribex.padjiaoxue.bean.SetTimeWeekBean;

/**
 * 周数选择的处理，点击则反转选择状态，刷新显示
 */
public class SetTimeWeekItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final TimingLockSetTimeActivity activity;

    public SetTimeWeekItemClickListener(TimingLockSetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The position indexes weekList directly, so the adapter must show weekList in the same
        // order.
        SetTimeWeekBean bean = activity.weekList.get(position);
        bean.setSel(!bean.isSel());
        adapter.notifyItemChanged(position);
    }
}

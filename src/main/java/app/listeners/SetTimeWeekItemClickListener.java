package app.listeners;

import android.view.View;

import b.e.a.a.a.BaseQuickAdapter;

import com.zenribex.padjiaoxue.activity.TimingLockSetTimeActivity;
import com.zenribex.padjiaoxue.bean.SetTimeWeekBean;

/**
 * 周数选择的处理，点击则反转选择状态，刷新显示
 */
public class SetTimeWeekItemClickListener implements BaseQuickAdapter.c_2 {

    public final TimingLockSetTimeActivity activity;

    public SetTimeWeekItemClickListener(TimingLockSetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void g(b.e.a.a.a.b_2 adapter, View view, int position) {
        SetTimeWeekBean bean = activity.weekList.get(position);
        // A tap flips the tapped day between selected and unselected.
        bean.setSel(!bean.isSel());
        // Only the tapped row is redrawn, since only that bean changed.
        adapter.notifyItemChanged(position);
    }
}

/*
 * Flips the status of a lock-screen item between 0 and 1 when a child view in its row is tapped.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zenribex.padjiaoxue.activity.TimingLockScreenActivity;
import com.zenribex.padjiaoxue.bean.ControlOperationScreenLockBean;

/**
 * 定时锁屏的 列表项的选中状态
 */
public class TimingLockToggleListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final TimingLockScreenActivity activity;

    public TimingLockToggleListener(TimingLockScreenActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // 在 0 和 1 之间切换状态
        ControlOperationScreenLockBean bean = activity.lockScreenList.get(position);
        // Any value other than 0 becomes 0; for example, 2 turns into 0. The adapter is not
        // notified here, so the row shows the new status only when it is next bound.
        bean.setStatus(bean.getStatus() == 0 ? 1 : 0);
    }
}

/*
 * Handles taps on a swipe-menu item in the timed lock-screen list by asking for confirmation
 * first. Only on confirm does it close the open menu and remove the row at adapterPosition from
 * the adapter. Cancel and acknowledge leave both the row and the menu as they are.
 */
package app.listeners;

import app.dialog2.ConfirmDialog;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.TimingLockScreenActivity;

/**
 * 定时锁屏滑动删除监听器
 */
public class TimingLockScreenSwipeListener implements com.yanzhenjie.recyclerview.OnItemMenuClickListener {

    private final TimingLockScreenActivity activity;

    public TimingLockScreenSwipeListener(TimingLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final com.yanzhenjie.recyclerview.SwipeMenuBridge menuBridge, final int adapterPosition) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity.context);
        confirmDialog.showContentResId(R.string.delete_confirm);
        confirmDialog.listener = new ConfirmDialog.Listener() {
            @Override public void onConfirm() {
                menuBridge.closeMenu();
                activity.adapter.remove(adapterPosition);
                // The full data set is refreshed after the removal, so the remaining rows rebind
                // at their new positions.
                activity.adapter.notifyDataSetChanged();
            }

            @Override public void onKnow() {

            }

            @Override public void onCancel() {

            }
        };
    }
}

/*
 * Handles taps on child views of an information delivery row. The delete icon opens a confirm
 * dialog carrying the row position. Any other child opens AddInformationActivity with that row's
 * message under the "bean" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.dialog2.ConfirmDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AddInformationActivity;
import com.zenribex.padjiaoxue.activity.InformationDeliveryActivity;

/**
 * 信息传达子项点击监听器
 */
public class InformationChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final InformationDeliveryActivity activity;

    public InformationChildClickListener(InformationDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_information_delete) {
            // 删除前弹出确认框
            ConfirmDialog confirmDialog = new ConfirmDialog(activity.context);
            confirmDialog.showContentResId(R.string.delete_message_confirm);
            // Deleting the message at position is left to DeleteMessageDialogListener once
            // the user confirms.
            confirmDialog.listener = new DeleteMessageDialogListener(activity, position);
        } else {
            // Every child id other than the delete icon reaches this branch, so a new clickable
            // child in the row would open the editor unless it is checked above.
            Intent intent = new Intent(activity.context, AddInformationActivity.class);
            // The position indexes messages directly, so that list must match the adapter's order.
            intent.putExtra("bean", activity.messages.get(position));
            activity.startActivity(intent);
        }
    }
}

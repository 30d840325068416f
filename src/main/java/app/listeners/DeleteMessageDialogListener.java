/*
 * When the dialog is confirmed, posts a delete request for the received message at the stored
 * position and hands the response to InformationDeleteCallback with that same position. Cancel and
 * onKnow do nothing.
 */
package app.listeners;

import app.dialog2.ConfirmDialog;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.activity.InformationDeliveryActivity;

import java.util.HashMap;

/**
 * 删除收到的通知
 */
public class DeleteMessageDialogListener implements ConfirmDialog.Listener {

    public final InformationDeliveryActivity activity;
    public final int position;

    public DeleteMessageDialogListener(InformationDeliveryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // 删除一条 信息推送
        HashMap<String, Object> map = new HashMap<>();

        map.put("action", "delete");
        // The position was fixed when the listener was built, so the message list must keep its
        // order until confirmation for the right id to be sent.
        map.put("ids", new int[]{activity.messages.get(position).getId()});
        ApiClient.postJson(activity.context, "/edu/message/deleteByid", activity.user.getToken(), CommonUtils.toJson(map), new InformationDeleteCallback(activity, position));
    }

    @Override
    public void onKnow() {

    }
}

/*
 * Handles events from uploading an assignment's files before the assignment is published. Status 0
 * leaves the loading dialog open. Status 200 with a String result stores the comma-separated URLs
 * on the activity's work and submits it. Status 403 triggers a re-login, and any other status
 * shows the message as a toast.
 */
package app.listeners;

import app.net.ApiClient;
import app.util.CommonUtils;
import app.transfer.listener.MessageCallback;

import com.zenribex.padjiaoxue.activity.AssignWorkActivity;

import java.util.Arrays;

/**
 * 发布作业的前置操作，上传作业文件时候的 事件回调
 */
public class AssignWorkUploadCallback implements MessageCallback {

    public final AssignWorkActivity activity;
    public AssignWorkUploadCallback(AssignWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String message, int status, Object data) {
        // 0 是开始上传，加载框继续显示
        if (status == 0) {
            return;
        }
        // A 200 whose data is not a String only closes the loading dialog, and nothing is
        // submitted.
        if (status == 200) {
            ApiClient.dismissLoading();
            if (data instanceof String){
                String url = (String) data;
                // 多个地址以逗号分隔
                String[] split = url.split(",");
                // For example, data "u1,u2" gives the list [u1, u2], which is set on the work
                // before submitWork is called.
                activity.work.setUrl(Arrays.asList(split));
                activity.submitWork();
            }
        } else {
            ApiClient.dismissLoading();
            if (status == 403) {
                ApiClient.reLogin(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, message);
            }
        }
    }
}

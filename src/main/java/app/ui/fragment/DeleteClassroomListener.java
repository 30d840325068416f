/*
 * Confirm handler of a delete dialog for one classroom in ResearchRoomFragment. It sends the
 * delete request and hands the item's list index to RemoveItemCallback.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.bean.UserBean;

import app.config.HttpApi;
import app.dialog2.ConfirmDialog;
import app.net.callback.StringCallback;

public class DeleteClassroomListener implements ConfirmDialog.Listener {
    public final ConfirmDialog progressDialog;
    public final ResearchRoomFragment classroomController;
    public final String classroomId;
    public final int index;

    public DeleteClassroomListener(ResearchRoomFragment controller, ConfirmDialog dialog, String id, int pos) {
        classroomController = controller;
        progressDialog = dialog;
        classroomId = id;
        index = pos;
    }

    @Override
    public void onConfirm() {
        // The shared loading flag ignores further confirms while a request is running, and the
        // cancel listeners reset it.
        if (!classroomController.loading) {
            classroomController.loading = true;
            progressDialog.dismiss();
            ResearchRoomFragment controller = classroomController;
            String currentId = classroomId;
            int currentIndex = index;
            String token = UserBean.getInstance().getToken();
            // The classroom id goes in the query string, and the request body is empty.
            String url = "/basic/eduCloudJyClassroom/deleteClasaRoomId?eduCloudJyClassroomId=" + currentId;
            HttpApi.deleteWithBody(url, token, "",
                    new StringCallback(controller.context, true, new RemoveItemCallback(controller, currentIndex)));
        }
    }

    @Override
    public void onKnow() {
    }

    @Override
    public void onCancel() {
    }
}

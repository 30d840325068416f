package app.ui.fragment;

import com.zenribex.padjiaoxue.bean.UserBean;

import app.config.HttpApi;
import app.dialog2.ConfirmDialog;
import app.net.callback.StringCallback;

/**
 * Confirm-dialog listener for leaving a classroom. The classroom id goes into the query string.
 * The position is handed to ResearchIdentityCallback along with the reply.
 */
public class QuitClassCallback implements ConfirmDialog.Listener {
    public final ResearchRoomFragment fragment;
    public final ConfirmDialog dialog;
    public final String classroomId;
    public final int position;

    public QuitClassCallback(ResearchRoomFragment fragment, ConfirmDialog dialog, String classroomId, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.classroomId = classroomId;
        this.position = position;
    }

    @Override
    public void onKnow() {}

    @Override
    public void onConfirm() {
        // 防止重复提交退出请求
        if (!fragment.loading) {
            // Set before the request is sent, so further confirms send nothing while the
            // fragment's loading flag stays true, until the reply lands.
            fragment.loading = true;
            dialog.dismiss();
            String token = UserBean.getInstance().getToken();
            HttpApi.postJsonWithToken("/basic/eduCloudJyClassroom/quitJyClassRoom?eduCloudJyClassroomId=" + classroomId,
                    token, "", new StringCallback(fragment.context, true, new ResearchIdentityCallback(fragment, position)));
        }
    }

        @Override
        public void onCancel() {

        }
}

package app.listeners;

import com.zenribex.padjiaoxue.activity.LessonDetailActivity;
import com.zenribex.padjiaoxue.bean.UserBean;

import app.adapter.LessonCourseAdapter;
import app.config.HttpApi;
import app.dialog2.ConfirmDialog;
import app.net.callback.StringCallback;

/**
 * Confirm handler for deleting one of the user's theme courses, shaped like DeleteClassroomListener:
 * the activity's loaded flag guards against a second delete (LessonDetailCancelListener and
 * DeleteLessonCallback clear it), and DeleteLessonCallback removes the row on success. The code names
 * no delete URL; this one follows the theme-course routes and the classroom delete's form.
 */
public class DeleteCourseListener implements ConfirmDialog.Listener {
    public final LessonDetailActivity activity;
    public final ConfirmDialog dialog;
    public final String courseId;
    public final int position;
    public final LessonCourseAdapter adapter;

    public DeleteCourseListener(LessonDetailActivity activity, ConfirmDialog dialog, String courseId, int position, LessonCourseAdapter adapter) {
        this.activity = activity;
        this.dialog = dialog;
        this.courseId = courseId;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onConfirm() {
        if (!activity.loaded) {
            activity.loaded = true;
            dialog.dismiss();
            String token = UserBean.getInstance().getToken();
            HttpApi.deleteWithBody("/basic/themeCourse/deleteCourse?courseId=" + courseId, token, "",
                    new StringCallback(activity.context, true, new DeleteLessonCallback(activity, adapter, position)));
        }
    }

    @Override
    public void onKnow() {
    }

    @Override
    public void onCancel() {
    }
}

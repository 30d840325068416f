/*
 * Lists lesson courses in a RecyclerView. Each row shows a cover, the name, the time, the teacher
 * and a status label, plus a delete icon only for courses created by the logged-in user. Clicks go
 * through the listener field, which starts as null and must be a LessonDetailListener. A row tap
 * asks the owning LessonDetailActivity to load that course. The delete icon opens a ConfirmDialog
 * wired to a DeleteCourseListener. While listener is null, both taps do nothing.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DeleteCourseListener;
import app.listeners.LessonDetailCancelListener;
import app.listeners.LessonDetailListener;
import app.dialog2.ConfirmDialog;

import com.zenribex.padjiaoxue.activity.LessonDetailActivity;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.LessonCourseEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;

public class LessonCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller and read by position on every bind and click, so any change to it
     * needs a matching notify call.
     */
    public ArrayList<LessonCourseEntity.DataBean.ListBean> courses;
    public Context context;
    /**
     * Typed as the empty marker interface but cast to LessonDetailListener in both click handlers,
     * so any other implementation throws ClassCastException on click.
     */
    public LessonCourseListener listener;

    public interface LessonCourseListener{}

    public LessonCourseAdapter(Context context,
                               ArrayList<LessonCourseEntity.DataBean.ListBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    /**
     * Looks up the row's views once at inflation, so later binds reuse them without calling
     * findViewById again.
     */
    public static class LessonCourseViewHolder extends RecyclerView.ViewHolder {
        public TextView courseNameView, statusView, timeView, teacherView;
        public ImageView coverView, editButton;
        public RelativeLayout itemLayout;

        public LessonCourseViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_course_cover);
            editButton = itemView.findViewById(R.id.imv_delete);
            itemLayout = itemView.findViewById(R.id.item_lesson_layout);
            courseNameView = itemView.findViewById(R.id.tv_course_name);
            statusView = itemView.findViewById(R.id.tv_course_status);
            timeView = itemView.findViewById(R.id.tv_course_time);
            teacherView = itemView.findViewById(R.id.tv_course_teacher);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (courses == null) {
            return null;
        } else {
            return new LessonCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lesson_course, parent, false));
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LessonCourseViewHolder viewHolder = (LessonCourseViewHolder) holder;

        String courseName = courses.get(position).getCourseName();
        // creator must be non-null, because equals is called on it below to decide whether the
        // delete icon appears.
        String teacherId = courses.get(position).getCreator();
        String teacherName = courses.get(position).getUserName();
        String courseTime = courses.get(position).getCourseTime();
        int status = courses.get(position).getCourseStatus();
        viewHolder.courseNameView.setText(courseName);
        viewHolder.timeView.setText(courseTime);
        viewHolder.teacherView.setText(teacherName);
        
        // Status codes map as 1 ongoing, 2 recorded, 3 not started and 4 ended; any other code
        // leaves statusName empty.
        String statusName = "";
        switch (status) {
            case 1:
                statusName = context.getResources().getString(R.string.on_course_ing);
                break;
            case 2:
                statusName = context.getResources().getString(R.string.record_course);
                break;
            case 3:
                statusName = context.getResources().getString(R.string.not_start);
                break;
            case 4:
                statusName = context.getResources().getString(R.string.ended);
                break;
            default:
                break;
        }

        // The current user's uuid from UserBean is compared with the course creator; only a match
        // shows the delete icon.
        String userId = UserBean.getInstance().getUuid();
        if (teacherId.equals(userId)) {
            viewHolder.editButton.setVisibility(View.VISIBLE); // 编辑按钮
        } else {
            viewHolder.editButton.setVisibility(View.GONE);
        }

        // An empty label skips this block, leaving statusView's visibility and text as they were
        // previously set.
        if (!TextUtils.isEmpty(statusName)) {
            viewHolder.statusView.setVisibility(View.VISIBLE);
            viewHolder.statusView.setText(statusName);
        }
        String url = courses.get(position).getCoverPic();
        // Corners are rounded by 8 on top of the shared default options, and the default course
        // cover shows while the image loads.
        RequestOptions requestOptions = CommonUtils.withCornerRadius(8.0F, CommonUtils.defaultOptions().placeholder(R.mipmap.course_cover_default));
        Glide.with(context).load(url).apply(requestOptions).into(viewHolder.coverView);
        
        // Both click handlers capture the bind-time position, so they act on that index even if
        // the list shifts before the tap.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the course id is passed on; the activity reached through the listener's
                    // outer field loads the course details.
                    String courseId = courses.get(position).getCourseId();
                    courses.get(position).getCourseName();
                    ((LessonDetailListener)listener).outer.activity.loadCourseInfo(courseId);
                }
            }
        });

        viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String courseId = courses.get(position).getCourseId();
                    LessonDetailListener detailListener = (LessonDetailListener) listener;
                    LessonDetailActivity activity = detailListener.outer.activity;
                    // The same adapter held by the listener is handed to the delete handler,
                    // together with the position of this row.
                    LessonCourseAdapter adapter = detailListener.adapter;
                    // ask for confirmation before the course is deleted
                    ConfirmDialog dialog = new ConfirmDialog(activity.context);
                    // Sets an empty title, the delete-course question, and the cancel and confirm
                    // button texts, all read from the activity context's resources.
                    dialog.showWithTexts("", activity.context.getResources().getString(R.string.sure_delete_course), activity.context.getResources().getString(R.string.cancel_dialog),
                            activity.context.getResources().getString(R.string.confirm_dialog));
                    dialog.show();
                    // Touching outside cancels the dialog, which triggers the
                    // LessonDetailCancelListener set below; dismissOnConfirm closes the dialog
                    // after confirm.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.dismissOnConfirm = true;
                    // DeleteCourseListener is given the course id, the position and the adapter,
                    // so the confirm handler can act on this exact row.
                    dialog.listener = new DeleteCourseListener(activity, dialog, courseId, position, adapter);
                    dialog.setOnCancelListener(new LessonDetailCancelListener(activity));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // courses must be non-null, because size() is called on it directly.
        return courses.size();
    }
}

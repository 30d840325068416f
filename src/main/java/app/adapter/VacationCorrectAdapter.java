/*
 * Lists leave requests and handles both teacher leaves (isApp 0) and student leaves (any other
 * isApp on display). Each bind trims the seconds from the times, picks a status color and label,
 * and fills in either the department and leave type or the class name. It then loads an avatar
 * from gatewayUrl, from requestUrl or from a default. When clickListener is set, a row click
 * builds a web URL under wxteacherUrl, chosen by status and leave kind. It then starts
 * PublicWebActivity from the fragment held by the VacationItemListener, with request code 120, so
 * that fragment receives the result.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bus.DeviceUtils;
import app.config.HttpApi;
import app.net.ApiClient;
import app.ui.fragment.VacationItemListener;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.VacationCorrectEntity;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class VacationCorrectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Starts out empty, but the constructor replaces it with the caller's list reference.
     */
    public ArrayList<VacationCorrectEntity.DataBean.ListBean> leaves = new ArrayList<>();

    public OnLeaveClickListener clickListener;

    /**
     * Declares no methods. A non-null clickListener must be a VacationItemListener, because the
     * row click casts it to reach the fragment.
     */
    public interface OnLeaveClickListener {

    }

    public VacationCorrectAdapter(Context context, ArrayList<VacationCorrectEntity.DataBean.ListBean> list) {
        this.context = context;
        leaves = list;
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        VacationCorrectHolder holder = new VacationCorrectHolder(
                LayoutInflater.from(context).inflate(R.layout.item_vacation_correct, viewGroup, false));
        return holder;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        VacationCorrectHolder holder = (VacationCorrectHolder) viewHolder;
        String icon = leaves.get(i).getHeadPath();
        String name = leaves.get(i).getCreatorName();
        int status = leaves.get(i).getStatus();
        String startTime = leaves.get(i).getStartTime();
        String endTime = leaves.get(i).getEndTime();
        String createTime = leaves.get(i).getCreateTime();

        int isApp = leaves.get(i).getIsApp();

        // Cuts the text at its last colon to drop the seconds, so "08:30:00" becomes "08:30". A
        // non-empty time without any colon would make substring throw, so non-empty times must
        // contain one.
        if (!TextUtils.isEmpty(startTime)) {
            startTime = startTime.substring(0, startTime.lastIndexOf(":"));
        }
        if (!TextUtils.isEmpty(endTime)) {
            endTime = endTime.substring(0, endTime.lastIndexOf(":"));
        }
        if (!TextUtils.isEmpty(createTime)) {
            createTime = createTime.substring(0, createTime.lastIndexOf(":"));
        }

        // These defaults also cover any status outside 0 to 3, which shows the pending color and
        // label.
        int color = R.color.vacation_future;
        int string = R.string.vacation_pending;
        switch (status) {
            case 0:
            case 1:
                color = R.color.vacation_future;
                string = R.string.vacation_pending;
                break;
            case 2:
                color = R.color.vacation_record;
                string = R.string.vacation_agree;
                break;
            case 3:
                color = R.color.vacation_refuse;
                string = R.string.vacation_refuse;
                break;
        }
        // The status view's background must be a GradientDrawable for this cast to work. It is
        // recolored on every bind to match the status.
        GradientDrawable statusDrawable = (GradientDrawable) holder.statusView.getBackground();
        statusDrawable.setColor(context.getResources().getColor(color));
        CommonUtils.setTextRes(context, string, holder.statusView);

        holder.createTimeView.setText(createTime);
        holder.nameView.setText(name);
        // 时间格式化
        CommonUtils.setFormattedText(context, holder.timeView,
                R.string.vacation_time_str, CommonUtils.concat(startTime, "~", endTime));

        // Teacher leaves show the leave type and department and use gatewayUrl with a sex-based
        // default avatar. Student leaves show the class name and use requestUrl with a per-student
        // drawable from DeviceUtils.
        if (isApp == 0) {
            String vacationType = leaves.get(i).getLeaveTypeName();
            String deptName = leaves.get(i).getDeptName();
            CommonUtils.setFormattedText(context, holder.classView,
                    R.string.vacation_reason_str, vacationType);
            CommonUtils.setFormattedText(context, holder.deptView,
                    R.string.prepare_department_str, deptName);
            holder.deptView.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(icon)) {
                String sex = leaves.get(i).getSex();
                int gender = ApiClient.getDefaultAvatar(sex);
                CommonUtils.applyDefaults(Glide.with(context).load(gender))
                        .into(holder.avatar);
            } else {
                if (!icon.contains(HttpApi.gatewayUrl)) {
                    icon = CommonUtils.concatPath(new StringBuilder(), HttpApi.gatewayUrl, icon);
                }
                CommonUtils.applyDefaults(Glide.with(context).load(icon))
                        .into(holder.avatar);
            }
        } else {
            String className = leaves.get(i).getClassName();
            String studentId = leaves.get(i).getStudentId();
            if (!TextUtils.isEmpty(icon)) {
                if (!icon.contains(HttpApi.requestUrl)) {
                    icon = CommonUtils.concatPath(new StringBuilder(), HttpApi.requestUrl, icon);
                }
                CommonUtils.applyDefaults(Glide.with(context).load(icon))
                        .into(holder.avatar);
            } else {
                // Glide loads the Drawable that DeviceUtils builds for the student id directly.
                CommonUtils.applyDefaults(Glide.with(context)
                        .load(DeviceUtils.getAvatarDrawable(context, studentId)))
                        .into(holder.avatar);
            }

            holder.classView.setText(className);
        }

        // The listener captures status, isApp and the position i at bind time, and reads leaves
        // again when the click happens.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    String leaveId = leaves.get(i).getLeaveId();
                    // Student leaves (isApp 1) are looked up by their student leave id instead of
                    // the general leave id.
                    if (isApp == 1) {
                        leaveId = leaves.get(i).getStudentLeaveId();
                    }
                    // clickListener must actually be a VacationItemListener. Its fragment supplies
                    // the context for the Intent and receives the activity result.
                    VacationItemListener wrapper = (VacationItemListener) clickListener;
                    boolean teacherLeave = isApp == 0;
                    // Status 1 opens the check page, any other status the leave page
                    String url;
                    // Status 1 with a teacher leave gives wxteacherUrl, then
                    // "/#/teacher/leaveCheckTea/", then the leaveId, as joined by buildWebUrl. A
                    // student leave with status 2 gives the "/#/parent/leave/" route instead.
                    if (status == 1) {
                        url = teacherLeave
                                ? CommonUtils.buildWebUrl(new StringBuilder(), HttpApi.wxteacherUrl, "/#/teacher/leaveCheckTea/", leaveId)
                                : CommonUtils.buildWebUrl(new StringBuilder(), HttpApi.wxteacherUrl, "/#/teacher/leaveCheckStu/", leaveId);
                    } else {
                        url = teacherLeave
                                ? CommonUtils.buildWebUrl(new StringBuilder(), HttpApi.wxteacherUrl, "/#/teacher/leave/", leaveId)
                                : CommonUtils.buildWebUrl(new StringBuilder(), HttpApi.wxteacherUrl, "/#/parent/leave/", leaveId);
                    }
                    Intent intent = new Intent(wrapper.fragment.context, PublicWebActivity.class);
                    intent.putExtra("web_url_key", url);
                    // Request code 120 lets the fragment recognise this return in
                    // onActivityResult.
                    wrapper.fragment.startActivityForResult(intent, 120);
                }
            }
        });
    }

    /**
     * Holds the row's views found by id once per inflated layout. classView holds the leave type
     * for teacher leaves and the class name for student leaves.
     */
    public static class VacationCorrectHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameView;
        public TextView classView;
        public TextView timeView;
        public TextView deptView;
        public TextView statusView;
        public TextView createTimeView;
        public RelativeLayout container;

        public VacationCorrectHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_vacation_correct_container);
            avatar = itemView.findViewById(R.id.item_vacation_correct_avatar);
            nameView = itemView.findViewById(R.id.item_vacation_correct_name);
            classView = itemView.findViewById(R.id.item_vacation_correct_type);
            timeView = itemView.findViewById(R.id.item_vacation_correct_time);
            statusView = itemView.findViewById(R.id.item_vacation_correct_status);
            createTimeView = itemView.findViewById(R.id.item_vacation_correct_create_time);
            deptView = itemView.findViewById(R.id.item_vacation_correct_dept);
        }
    }
}

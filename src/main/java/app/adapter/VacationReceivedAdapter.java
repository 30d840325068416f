/*
 * Lists leaves copied to the current user. It reuses the item_vacation_correct layout and gives
 * its views new roles. Each row shows the creator, title, status badge, unread dot, start time,
 * create time and avatar. A row click, when clickListener is set, posts a read report for the copy
 * id, authorized by the user's token. The response goes to a VacationDetailCallback holding the
 * fragment, the position and the leave id, and that callback carries on from there.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.net.ApiClient;
import app.ui.fragment.VacationReceivedClickListener;
import app.ui.fragment.VacationDetailCallback;
import app.ui.fragment.VacationReceivedFragment;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.VacationMineReceivedEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class VacationReceivedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Starts out empty, but the constructor replaces it with the caller's list reference.
     */
    public ArrayList<VacationMineReceivedEntity.DataBean.ListBean> leaves = new ArrayList<>();

    public OnReceivedClickListener clickListener;

    /**
     * Declares no methods. A non-null clickListener must be a VacationReceivedClickListener, since the
     * row click casts it to reach the fragment.
     */
    public interface OnReceivedClickListener {

    }

    public VacationReceivedAdapter(Context context, ArrayList<VacationMineReceivedEntity.DataBean.ListBean> list) {
        this.context = context;
        leaves = list;
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        VacationReceivedHolder holder = new VacationReceivedHolder(
                LayoutInflater.from(context).inflate(R.layout.item_vacation_correct, viewGroup, false));
        return holder;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        VacationReceivedHolder holder = (VacationReceivedHolder) viewHolder;
        String icon = leaves.get(i).getHeadPath();
        String name = leaves.get(i).getLeaveCreatorName();
        String title = leaves.get(i).getTitle();
        int leaveStatus = leaves.get(i).getLeaveStatus();
        int isRead = leaves.get(i).getIsRead(); // （0-未读，1-已读）
        String startTime = leaves.get(i).getLeaveStartTime();
        String createTime = leaves.get(i).getCreateTime();
        // These times have no emptiness check, so both must be non-null and contain a colon. For
        // example, "09:15:00" becomes "09:15".
        startTime = startTime.substring(0, startTime.lastIndexOf(":"));
        createTime = createTime.substring(0, createTime.lastIndexOf(":"));

        int color = R.color.vacation_future;
        int string = R.string.vacation_pending;
        // Statuses 0 and 1 show pending, 2 shows agree and 3 shows refuse. Any other value keeps
        // the pending defaults set above.
        switch (leaveStatus) {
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
        // Only 0 shows the unread dot. Setting the visibility both ways resets holders recycled
        // from other rows.
        if (isRead == 0) {
            holder.unreadDot.setVisibility(View.VISIBLE);
        } else {
            holder.unreadDot.setVisibility(View.GONE);
        }
        // The status view's background must be a GradientDrawable. It is recolored on every bind
        // to match the leave status.
        GradientDrawable statusDrawable = (GradientDrawable) holder.statusView.getBackground();
        statusDrawable.setColor(context.getResources().getColor(color));
        CommonUtils.setTextRes(context, string, holder.statusView);

        holder.creatorView.setText(name);
        holder.titleView.setText(title);
        // 时间格式化
        CommonUtils.setFormattedText(context, holder.startTimeView,
                R.string.vacation_start_str, startTime);
        CommonUtils.setFormattedText(context, holder.createTimeView,
                R.string.vacation_create_str, createTime);
        // Here sex is an int code passed to ApiClient's overload that takes an int.
        if (TextUtils.isEmpty(icon)) {
            int sex = leaves.get(i).getSex();
            int gender = ApiClient.getDefaultAvatar(sex);
            CommonUtils.applyDefaults(Glide.with(context).load(gender))
                    .into(holder.avatar);
        } else {
            // A relative head path is joined to gatewayUrl, and a path that already contains it is
            // used unchanged.
            if (!icon.contains(HttpApi.gatewayUrl)) {
                icon = CommonUtils.concatPath(new StringBuilder(), HttpApi.gatewayUrl, icon);
            }
            CommonUtils.applyDefaults(Glide.with(context).load(icon))
                    .into(holder.avatar);
        }

        // The click reads leaves again by the bound position i, so the list must not shrink before
        // the click happens.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    String id = leaves.get(i).getId();
                    String leaveId = leaves.get(i).getLeaveId();
                    // clickListener must actually be a VacationReceivedClickListener, whose
                    // fragment supplies the context and receives the callback.
                    VacationReceivedFragment fragment = ((VacationReceivedClickListener) clickListener).fragment;
                    // The token comes from the UserBean singleton and authorizes the read report.
                    // The copy id travels in the query string with an empty body.
                    String token = UserBean.getInstance().getToken();
                    HashMap map = CommonUtils.mapOf("id", id);
                    new JSONObject(map).toString();
                    // Reports the copied leave as read
                    HttpApi.postJsonWithToken("/basic/edu/cloud/schooloa/system/read/leaveCopy?id=" + id, token, "",
                            new StringCallback(fragment.context, true, new VacationDetailCallback(fragment, i, leaveId)));
                }
            }
        });
    }

    /**
     * Maps the shared item_vacation_correct ids onto new roles. The type view shows the start
     * time, the time view shows the create time, the dept view shows the title, and the
     * create_time view stays hidden.
     */
    public static class VacationReceivedHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView creatorView;
        public TextView hiddenView;
        public TextView startTimeView;
        public TextView createTimeView;
        public TextView titleView;
        public TextView statusView;
        public RelativeLayout container;
        public ImageView unreadDot;

        public VacationReceivedHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_vacation_correct_container);
            avatar = itemView.findViewById(R.id.item_vacation_correct_avatar);
            creatorView = itemView.findViewById(R.id.item_vacation_correct_name);
            startTimeView = itemView.findViewById(R.id.item_vacation_correct_type);
            createTimeView = itemView.findViewById(R.id.item_vacation_correct_time);
            statusView = itemView.findViewById(R.id.item_vacation_correct_status);
            hiddenView = itemView.findViewById(R.id.item_vacation_correct_create_time);
            titleView = itemView.findViewById(R.id.item_vacation_correct_dept);
            unreadDot = itemView.findViewById(R.id.item_vacation_correct_unread);

            // Every received row uses this arrangement, so the visibility is fixed once when the
            // holder is created instead of on every bind.
            titleView.setVisibility(View.VISIBLE);
            hiddenView.setVisibility(View.GONE);
        }
    }
}

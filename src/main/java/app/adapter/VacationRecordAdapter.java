/*
 * Shows leave records as RecyclerView rows with the requester's avatar, name, creation time, leave
 * type, time range and a coloured status badge, and opens the record's web page on tap.
 * onBindViewHolder trims each time to minutes, maps the numeric status to a badge colour and
 * label, and loads the avatar with Glide. When there is no head path, it uses a default avatar
 * chosen by sex. A tap requires clickListener to be an AdapterListenerWrapper, whose owner
 * provides the context for PublicWebActivity.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.HttpApi;
import app.ui.fragment.AdapterListenerWrapper;
import app.util.CommonUtils;
import app.utils.AppUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.VacationRecordEntity;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class VacationRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Starts empty but is replaced by the constructor argument, which is kept by reference.
     */
    public ArrayList<VacationRecordEntity.DataBean.ListBean> records = new ArrayList<>();
    /**
     * While it is null, rows ignore taps; any type other than AdapterListenerWrapper fails the
     * cast when tapped.
     */
    public RecordClickListener clickListener;

    public VacationRecordAdapter(Context context, ArrayList<VacationRecordEntity.DataBean.ListBean> records){
        this.context = context;this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        RecordViewHolder vh = (RecordViewHolder) holder;

        String imgUrl = records.get(position).getHeadPath();
        String name = records.get(position).getCreatorName();
        String leaveType = records.get(position).getLeaveTypeName();
        int status = records.get(position).getStatus();
        String startTime = records.get(position).getStartTime();
        String endTime = records.get(position).getEndTime();
        String createTime = records.get(position).getCreateTime();

        // A time is trimmed only when it has text and is not the literal string "null"; cutting
        // before the last colon drops the seconds, so 14:05:30 becomes 14:05. Such a time must
        // contain a colon, or substring throws.
        if(!TextUtils.isEmpty(startTime) && !startTime.equals("null")) {
            startTime = startTime.substring(0, startTime.lastIndexOf(":"));
        }
        if(!TextUtils.isEmpty(endTime) && !endTime.equals("null")) {
            endTime = endTime.substring(0, endTime.lastIndexOf(":"));
        }
        if(!TextUtils.isEmpty(createTime) && !createTime.equals("null")){
            createTime = createTime.substring(0, createTime.lastIndexOf(":"));
        }
        // The defaults cover statuses 0 and 1 and any value outside 0 to 3: statusOne with
        // correction_str. Status 2 maps to statusTwo with pass_str, and status 3 to statusThree
        // with noPass_str.
        int statusID = R.color.statusOne, textID = R.string.correction_str;
        if(status == 0 || status == 1){
            statusID = R.color.statusOne;
            textID = R.string.correction_str;
        } else if (status == 2) {
            statusID = R.color.statusTwo;
            textID = R.string.pass_str;
        } else if (status == 3) {
            statusID = R.color.statusThree;
            textID = R.string.noPass_str;
        }

        // The status view's background must be a GradientDrawable, and its fill colour is changed
        // in place on each bind.
        GradientDrawable bg = (GradientDrawable) vh.statusText.getBackground();
        bg.setColor(context.getResources().getColor(statusID));
        CommonUtils.setTextRes(context, textID, vh.statusText);
        vh.nameText.setText(name);
        vh.createTimeText.setText(createTime);
        vh.leaveTypeText.setText(leaveType);

        // Times left untrimmed, whether empty or "null", go into the range unchanged, joined with
        // ~.
        String range = CommonUtils.join(startTime,"~", endTime);
        CommonUtils.setFormattedText(context, vh.timeRangeText, R.string.time_range_str, range);
        // This formatted text is what stays visible in leaveTypeText, because it is set after the
        // plain leave type.
        CommonUtils.setFormattedText(context, vh.leaveTypeText, R.string.vacation_long_type_str, leaveType);
        if(TextUtils.isEmpty(imgUrl)){
            // With no head path, Glide loads the default image that ApiClient returns for the
            // record's sex value.
            CommonUtils.applyGlideOptions( Glide.with(context).load(app.net.ApiClient.getDefaultAvatar(records.get(position).getSex()))).into(vh.avatar);
        }
        else {
            // A path that lacks the gateway URL gets it as a prefix, so /head/a.png becomes
            // gatewayUrl followed by /head/a.png; a path that already contains it loads as is.
            if (!imgUrl.contains(HttpApi.gatewayUrl)) {
                imgUrl = CommonUtils.appendTwo(new StringBuilder(), HttpApi.gatewayUrl, imgUrl);
            }
            CommonUtils.applyGlideOptions(Glide.with(context).load(imgUrl)).into(vh.avatar);
        }

        vh.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    String leaveId = records.get(position).getLeaveId();
                    AdapterListenerWrapper listener = (AdapterListenerWrapper) clickListener;
                    // The page URL is HttpApi.wxteacherUrl + "/#/teacher/leave/" + leaveId, a hash route on the
                    // web app.
                    String url = CommonUtils.appendThree(new StringBuilder(), HttpApi.wxteacherUrl, "/#/teacher/leave/", leaveId);
                    // The URL is passed under web_url_key to PublicWebActivity, which is started
                    // from the wrapper owner's context.
                    AppUtils.startActivityWithStringExtra(listener.owner.context, PublicWebActivity.class, "web_url_key", url);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecordViewHolder vh = new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vacation_record_view, parent, false));
        return vh;
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout root;
        public ImageView avatar;
        public TextView statusText, nameText, timeRangeText, leaveTypeText, createTimeText;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.record_root_layout_view);
            avatar = itemView.findViewById(R.id.vacation_avatar_view);
            nameText = itemView.findViewById(R.id.vacation_person_name_view);
            timeRangeText = itemView.findViewById(R.id.vacation_time_range_view);
            leaveTypeText = itemView.findViewById(R.id.vacation_type_view);
            statusText = itemView.findViewById(R.id.vacation_status_view);
            createTimeText = itemView.findViewById(R.id.vacation_time_view);
        }
    }

    /**
     * Declares no methods; the adapter casts it to AdapterListenerWrapper to reach the owner.
     */
    public interface RecordClickListener {
    }
}

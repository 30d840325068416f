/*
 * Shows research discussions from the given list, one row each. A row holds the theme,
 * explanation, sponsor, time range, view count, and a cover and label for not started, running or
 * ended. That state is worked out at bind time by comparing the current time with the parsed start
 * and end times. A row click reaches the public listener field only for a running discussion; the
 * other two states show a toast instead. When no listener is set, a click does nothing.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.ResearchDiscussEntity;
import com.edu.classroom.edulibrary.view.TiltTextView;

import java.util.ArrayList;

public class ResearchDiscussAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and read at both bind and click time; getItemCount returns its size.
     */
    public ArrayList<ResearchDiscussEntity.DataBean.ListBean> discussList;
    public Context context;
    /**
     * Assigned from outside and may stay null.
     */
    public DiscussClickListener listener;

    public ResearchDiscussAdapter(Context context, ArrayList<ResearchDiscussEntity.DataBean.ListBean> discussList) {
        this.context = context;
        this.discussList = discussList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiscussViewHolder(LayoutInflater.from(context).inflate(R.layout.item_research_class_discuss, parent, false));
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        DiscussViewHolder viewHolder = (DiscussViewHolder) holder;

        final String discussTheme = discussList.get(position).getDiscussTheme();
        final String discussExplain = discussList.get(position).getDiscussExplain();
        final String creatorName = discussList.get(position).getCreatorName();
        final String startTime = discussList.get(position).getStartTime();
        final String endTime = discussList.get(position).getEndTime();

        long nowLong = System.currentTimeMillis();
        // Parsed seconds are scaled to milliseconds so they compare with currentTimeMillis.
        long startLong = CommonUtils.parseDateTimeSeconds(startTime) * 1000L;
        long endLong = CommonUtils.parseDateTimeSeconds(endTime) * 1000L;

        // Cuts each time at its last colon, which drops the seconds field, so "... 16:00:00"
        // becomes "... 16:00". A time with no colon makes lastIndexOf return -1, and substring
        // then throws.
        String startStr = startTime.substring(0, startTime.lastIndexOf(":"));
        String endStr = endTime.substring(0, endTime.lastIndexOf(":"));
        // When both fall on the same date, only the part of the end time from its first space is
        // shown. That part includes the space, for example " 16:00". On that path the end string
        // must contain a space.
        boolean isSameDay = startStr.split(" ")[0].equals(endStr.split(" ")[0]);
        String showTime = isSameDay ? startStr + " — " + endStr.substring(endStr.indexOf(" ")) : startStr + " — " + endStr;

        final String lookNum = discussList.get(position).getLookNum();
        final String collectId = discussList.get(position).getCollectId();
        final String downloadFlag = discussList.get(position).getIsDownload();
        final String collectFlag = discussList.get(position).getIsCollect();
        // Only the exact string "1" counts as true; a null flag throws here.
        final boolean isDownload = downloadFlag.equals("1") ? true : false;
        final boolean isCollect = collectFlag.equals("1") ? true : false;

        viewHolder.themeView.setText(discussTheme);
        CommonUtils.setFormattedText(context, viewHolder.explainView, R.string.research_head_explain_text, discussExplain);
        CommonUtils.setFormattedText(context, viewHolder.creatorView, R.string.research_head_sponsor_text, creatorName);
        CommonUtils.setFormattedText(context, viewHolder.timeView, R.string.research_time_text, showTime);
        viewHolder.lookNumView.setText(lookNum);

        Log.i("研讨时间", "nowLong:" + nowLong + ",startLong:" + startLong + ",endLong:" + endLong);

        // Start is exclusive and end inclusive: with start 1000 and end 2000, a current time of
        // 1000 or 2000 gives status 1 and 2001 gives status 2.
        int status = 0;
        int coverId = 0, coverTextId = 0;
        if (nowLong < startLong) {   //未开始
            status = 0;
            coverId = R.drawable.vip_course_assess_pending;
            coverTextId = R.string.not_start;
        } else if (nowLong <= endLong) { //进行中
            status = 1;
            coverId = R.drawable.vip_course_assess_assessing;
            coverTextId = R.string.in_research;
        } else { //已结束
            status = 2;
            coverId = R.drawable.vip_course_assess_end;
            coverTextId = R.string.out_research;
        }

        CommonUtils.showDrawable(context, coverId, viewHolder.cover);
        viewHolder.statusView.setText(context.getResources().getString(coverTextId));
        // Copied to a final local so the click handler can capture it. The state is not recomputed
        // at click time, so a row bound before its start keeps showing the not-started toast until
        // it is bound again.
        final int finalStatus = status;
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (finalStatus == 0) {
                        CommonUtils.showToast(context, R.string.research_not_begin_tip, context);
                        return;
                    }

                    if (finalStatus == 2) {
                        CommonUtils.showToast(context, R.string.research_has_ended_tip, context);
                        return;
                    }

                    // The id is read from the list at click time, using the position captured at
                    // bind time.
                    final String discussId = discussList.get(position).getDiscussId();
                    listener.onDiscussClick(discussId, discussTheme, position, collectId, isDownload, isCollect);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return discussList.size();
    }

    /**
     * Looks up the row views once, when the holder is created, so binding only sets their content.
     */
    public static class DiscussViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public ImageView cover;
        public TiltTextView statusView;
        public TextView themeView;
        public TextView explainView;
        public TextView creatorView;
        public TextView timeView;
        public TextView lookNumView;

        public DiscussViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            RelativeLayout coverLayout = (RelativeLayout) view.findViewById(R.id.rl_cover_layout);
            cover = view.findViewById(R.id.iv_cover);
            statusView = view.findViewById(R.id.tv_status);
            themeView = view.findViewById(R.id.tv_theme);
            explainView = view.findViewById(R.id.tv_explain);
            creatorView = view.findViewById(R.id.tv_creator);
            timeView = view.findViewById(R.id.tv_time);
            lookNumView = view.findViewById(R.id.tv_look_num);
        }
    }

    /**
     * Receives the clicked discussion's id, theme, position and collect id, plus the download and
     * collect flags parsed at bind time.
     */
    public interface DiscussClickListener {
        void onDiscussClick(String discussId, String discussTheme, int position, String collectId, boolean isDownload, boolean isCollect);
    }
}

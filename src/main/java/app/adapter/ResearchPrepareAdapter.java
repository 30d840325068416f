/*
 * Renders preparation entries as RecyclerView rows and reports row taps through
 * PrepareClickListener. onBindViewHolder reads one ListBean per position and shows its theme,
 * study phase and subject, end time, formatted introduction and view count. At bind time it also
 * works out the values the click passes on: the download and collect flags and a start-to-end time
 * span. The listener is optional; when none is set, taps are ignored.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.ResearchPrePareEntity;

import java.util.ArrayList;

public class ResearchPrepareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public ArrayList<ResearchPrePareEntity.DataBean.ListBean> items;
    /**
     * Set from outside after construction; when it is null, the row click handler does nothing.
     */
    public PrepareClickListener clickListener;

    public ResearchPrepareAdapter(Context context, ArrayList<ResearchPrePareEntity.DataBean.ListBean> items){
        this.context = context; this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        PrepareViewHolder vh = (PrepareViewHolder) holder;

        String theme = items.get(position).getTheme();
        String introduce = items.get(position).getIntroduce();
        String subjectName = items.get(position).getSubjectName();
        String studyPhaseName = items.get(position).getStudyPhaseName();
        String startTime = items.get(position).getStartTime();
        String endTime = items.get(position).getEndTime();
        String collectId = items.get(position).getCollectId();
        String isDownload = items.get(position).getIsDownload();
        String isCollect = items.get(position).getIsCollect();
        // curTime holds the creator name and is forwarded to the listener under that parameter
        // name.
        String curTime = items.get(position).getCreatorName();

        // Only the exact string "1" counts as true; a null flag throws NullPointerException here.
        boolean download = isDownload.equals("1");
        boolean collect = isCollect.equals("1");

        CommonUtils.parseDateTimeSeconds(startTime);
        CommonUtils.parseDateTimeSeconds(endTime);
        System.currentTimeMillis();

        // Each time is cut before its last colon, which drops the seconds. The row shows only the
        // trimmed end time, while timeStr joins both as start-end for the listener.
        String ss = startTime.substring(0,startTime.lastIndexOf(":"));
        String ee = endTime.substring(0,endTime.lastIndexOf(":"));
        String timeStr = CommonUtils.join(ss,"-",ee);
        String lookNum  = items.get(position).getLookNum();
        // An empty or null view count is shown as 0.
        if(TextUtils.isEmpty(lookNum)){
            lookNum = "0";
        }
        vh.themeText.setText(theme);
        // Phase and subject are separated by two spaces.
        vh.subjectText.setText(studyPhaseName +"  "+ subjectName);
        vh.timeText.setText(ee);
        CommonUtils.setFormattedText(context, vh.introText, R.string.table_info_str, introduce);
        vh.lookNumText.setText(lookNum);

        vh.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    // Only the id is fetched at click time; every other argument was fixed when
                    // the row was bound, so it reflects the data as of the last bind.
                    String prepareId = items.get(position).getId();
                    clickListener.onPrepareClick(prepareId, theme, position, collectId, download, collect,curTime,timeStr);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PrepareViewHolder vh = new PrepareViewHolder(LayoutInflater.from(context).inflate(R.layout.item_research_prepare_view, parent, false));
        return vh;
    }

    public static class PrepareViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout root;
        public TextView themeText, timeText, subjectText, introText, lookNumText;

        public PrepareViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root_view);
            themeText = itemView.findViewById(R.id.prepare_theme_view);
            subjectText = itemView.findViewById(R.id.prepare_grade_subject_view);
            introText = itemView.findViewById(R.id.prepare_desc_view);
            timeText = itemView.findViewById(R.id.time_text_view);
            lookNumText = itemView.findViewById(R.id.prepare_number_view);
        }
    }

    /**
     * Implemented by the host; it receives the values computed at bind, including the trimmed
     * start-end span in timeStr.
     */
    public interface PrepareClickListener{
        void onPrepareClick(String prepareId, String theme, int position, String collectId, boolean download, boolean collect, String curTime,String timeStr);
    }
}

/*
 * Shows push records in one of two modes fixed at construction: mode 1 reads practice pushes from
 * testList, and mode 2 reads teaching-resource pushes from resourceList. getItemCount and
 * onBindViewHolder both switch on mode, so only the current mode's list is read, and any other
 * mode value gives zero rows. Rows are inflated from item_push_record, and PushRecordViewHolder
 * caches their views.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.PushResourceRecordEntity;
import com.zenribex.padjiaoxue.entity.PushTestRecordEntity;

import java.util.ArrayList;

//推送记录的适配器
public class PushRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Final, so one adapter instance always reads the same list.
     */
    public final int mode; //1是练习，2是教学资源
    public ArrayList<PushTestRecordEntity.DataBean.ListBean> testList = new ArrayList<>();
    public ArrayList<PushResourceRecordEntity.DataBean.ListBean> resourceList = new ArrayList<>();
    public Context context;

    public PushRecordAdapter(Context context, ArrayList<PushTestRecordEntity.DataBean.ListBean> testList,
                             ArrayList<PushResourceRecordEntity.DataBean.ListBean> resourceList, int mode) {
        this.context = context;
        // The caller's list objects are kept by reference, so after changing them the caller must
        // notify the adapter for the rows to update.
        this.testList = testList;
        this.resourceList = resourceList;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        switch (mode) {
            case 1: //练习
                size = testList.size();
                break;
            case 2: //教学资源
                size = resourceList.size();
                break;
        }
        return size;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final PushRecordViewHolder itemViewHolder = (PushRecordViewHolder) holder;

        String pusher = "", time = "", title = "";
        String countText = "";
        switch (mode) {
            case 1: //练习
                pusher = testList.get(position).getPush_person();
                testList.get(position).getPush_count();
                // push_time is multiplied by 1000 before formatting, so it is taken as seconds;
                // the 1000L literal makes the product a long, so large second counts do not
                // overflow int.
                time = CommonUtils.formatMillisDateMinute(testList.get(position).getPush_time() * 1000L);
                title = testList.get(position).getBucket_name();
                itemViewHolder.personText.setText(pusher);
                // The count text is the page_num format string filled with the question count.
                CommonUtils.setFormattedText(context, itemViewHolder.countText, R.string.page_num, testList.get(position).getBucket_ques_count());
                break;
            case 2: //教学资源
                time = resourceList.get(position).getCreateTime();
                // Cuts everything from the last colon, so a time ending "10:30:15" shows "10:30";
                // the string must contain a colon.
                time = time.substring(0, time.lastIndexOf(":"));
                title = resourceList.get(position).getResourceName();
                // In this mode countText shows the name field instead of a question count.
                countText = resourceList.get(position).getName();
                // Resource rows hide the divider and pusher text. Nothing here makes them visible
                // again, which holds because mode never changes for this adapter.
                itemViewHolder.divider.setVisibility(View.GONE);
                itemViewHolder.personText.setVisibility(View.GONE);
                itemViewHolder.countText.setText(countText);
                break;
        }

        itemViewHolder.titleText.setText(title);
        itemViewHolder.timeText.setText(time);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies the layout params.
        PushRecordViewHolder itemViewHolder = new PushRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_push_record, parent, false));
        return itemViewHolder;
    }

    //item的ViewHolder
    public static class PushRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, personText, countText, timeText;
        public View divider;

        /**
         * Looks up the row's views once, so binding does not repeat findViewById.
         */
        public PushRecordViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_title);
            personText = itemView.findViewById(R.id.item_person);
            countText = itemView.findViewById(R.id.item_count);
            timeText = itemView.findViewById(R.id.item_time);
            divider = itemView.findViewById(R.id.item_divider2);
        }
    }

}

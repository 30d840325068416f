/*
 * Binds homework or preview items into list rows, with the mode set at construction choosing the
 * topic text and whether the appraise label can show. Each bind reformats the end time, builds a
 * release date with a weekday label, joins the class names and colours the deadline by end status.
 * Several child views are registered for BaseQuickAdapter child clicks, so the host handles taps
 * on delete, assign, status and more-action.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.WorkBean;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WorkAdapter extends BaseQuickAdapter<WorkBean, BaseViewHolder> {
    public int mode;
    //mode 1 - 作业 2-预习
    public WorkAdapter(int layoutResId, List<WorkBean> data,int mode) {
        super(layoutResId, data);
        this.mode=mode;
    }

    @Override
    public void convert(BaseViewHolder helper, WorkBean item) {
        String endTime=item.getEndTime();


        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // endTime is read in yyyy-MM-dd HH:mm:ss form and shown as month-day without leading
        // zeros, two spaces, then hour and minute.
        Date dt=sf.parse(endTime,new ParsePosition(0));
        SimpleDateFormat dateFormat=new SimpleDateFormat("M-d  HH:mm");
        String endTimeView=dateFormat.format(dt);
        helper.setText(R.id.deadline_view,endTimeView);
        if(!TextUtils.isEmpty(item.getReleaseTime())){
            Date releaseTime = CommonUtils.parseDateTime(item.getReleaseTime());

            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            Calendar cal = Calendar.getInstance();
            // If parseDateTime returns null, both calendars keep the current time, so today's date
            // and weekday are shown.
            if (releaseTime != null) {
                cal.setTime(releaseTime);
            }

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
            // weeks array, which starts at Sunday.
            int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (week_index < 0) {
                week_index = 0;
            }
            Calendar calendar = Calendar.getInstance();
            if (releaseTime != null) {
                calendar.setTime(releaseTime);
            }
            String timeStr = (calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DATE)+"   "+weeks[week_index];
            helper.setText(R.id.fabu_time,timeStr);

        }
        helper.setText(R.id.content_view,mode==1?item.getWorkTopic():item.getPreviewTopic());

        String className="";
        // Each name is followed by the separator, and the last separator is cut below, e.g.
        // ["A","B"] gives "A、B".
        for(int i=0;i<item.getClassName().size();i++){
            className= className+item.getClassName().get(i)+"、";
        }
        if(TextUtils.isEmpty(className)){
            helper.setText(R.id.class_view,"");
        }else{
            helper.setText(R.id.class_view,className.substring(0, className.length() - 1));
        }

        helper.addOnClickListener(R.id.item_view);
        helper.addOnClickListener(R.id.status_view);
        helper.addOnClickListener(R.id.iv_work_del);
        helper.addOnClickListener(R.id.iv_work_assign);
        helper.addOnClickListener(R.id.clickMoreAction);
        helper.addOnClickListener(R.id.previewItemView);
        TextView appraise_tv = (TextView) helper.getView(R.id.appraise_view);
        //作业才有评价

        //appraiseHasFinish评阅是否完成 0-否 1-是
        if(mode==1){
            if(item.getAppraiseHasFinish()==1){
                appraise_tv.setVisibility(View.VISIBLE);
            }else{
                appraise_tv.setVisibility(View.GONE);
            }
        }else{
            appraise_tv.setVisibility(View.GONE);
        }

        //endStatus状态 0-未结束，1-已结束
        if(item.getEndStatus()==0){
            // Only endStatus 1 hides status_view and greys the deadline; 0 and any other value
            // show the status view with blue text.
            helper.getView(R.id.status_view).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.deadline_view,mContext.getColor(R.color.blue_2));
        }else if(item.getEndStatus()==1){
            helper.getView(R.id.status_view).setVisibility(View.GONE);
            helper.setTextColor(R.id.deadline_view,mContext.getColor(R.color.grey_2));
        }else{
            helper.getView(R.id.status_view).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.deadline_view,mContext.getColor(R.color.blue_2));
        }

    }
}

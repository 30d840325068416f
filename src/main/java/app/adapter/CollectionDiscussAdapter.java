/*
 * Fills discussion rows for BaseQuickAdapter from CollectionDiscussBean items: theme, formatted
 * description, initiator, time span, view count, and a status label with a matching icon. The base
 * adapter calls convert for each item, and convert casts the item, so the data list must hold only
 * CollectionDiscussBean objects.
 */
package app.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CollectionDiscussBean;

import java.util.List;

public class CollectionDiscussAdapter extends BaseQuickAdapter {
    public Context context;
    public CollectionDiscussAdapter(@LayoutRes int layoutResId, @Nullable List<CollectionDiscussBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CollectionDiscussBean bean=(CollectionDiscussBean) item;
        helper.setText(R.id.prepare_theme_view,bean.getDiscussTheme());
        helper.setText(R.id.prepare_desc_view,String.format(context.getString(R.string.table_info_str),bean.getDiscussExplain()));
        helper.setText(R.id.prepare_sponsor_view,String.format(context.getString(R.string.sponsor_str),bean.getInitiator()));
        String sTime= bean.getStartTime();
        String eTime = bean.getEndTime();
        // Cutting before the last colon drops the seconds field, so 08:30:45 shows as 08:30; both
        // times need a colon, or substring(0, -1) throws.
        String ss = sTime.substring(0,sTime.lastIndexOf(":"));
        String ee = eTime.substring(0,eTime.lastIndexOf(":"));
        String timeStr = CommonUtils.join(ss,"-",ee);
        helper.setText(R.id.prepare_time_view,String.format(context.getString(R.string.discuss_time),timeStr));
        // Appending an empty string turns the count into a String before setText.
        helper.setText(R.id.prepare_number_view,bean.getLookNum()+"");
        //状态
        int state=0;
        int iconID=0;

        // Statuses 1, 2 and 3 select draft_str, teach_lx_str and has_over_str, each with its own
        // icon; any other value leaves both ids at 0.
        if (bean.getProceedStatus()==1){
            iconID = R.drawable.lesson_prepare_icon;
            state = R.string.draft_str;
        }else if (bean.getProceedStatus()==2){
            iconID = R.drawable.lesson_lx_icon;
            state = R.string.teach_lx_str;
        }else if (bean.getProceedStatus()==3){
            iconID = R.drawable.lesson_over_icon;
            state = R.string.has_over_str;
        }
        // Zero is not a string resource id, so the label is cleared with an empty string instead
        // of being looked up.
        if (state!=0){
            helper.setText(R.id.prepare_status_view,state);
        }else {
            helper.setText(R.id.prepare_status_view,"");
        }
        helper.setImageResource(R.id.prepare_icon_view,iconID);
    }
}

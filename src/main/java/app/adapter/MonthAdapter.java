/*
 * Shows each month-day entry as its date followed by a localised day suffix, with a check icon
 * reflecting the bean's selection flag.
 */
package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.TimingClearMonthBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MonthAdapter extends BaseQuickAdapter<TimingClearMonthBean, BaseViewHolder> {
    public Context context;
    
    public MonthAdapter(int layoutResId, List<TimingClearMonthBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, TimingClearMonthBean item) {

        helper.setText(R.id.title_view, item.getDate()+this.context.getString(R.string.daily));
        // Selected rows show check_circle_2 and others check_circle_1; setting an icon in both
        // branches keeps a recycled row from showing a stale mark.
        if(item.isSel()){
            helper.setImageResource(R.id.tv_check, R.drawable.check_circle_2);
        }else{
            helper.setImageResource(R.id.tv_check, R.drawable.check_circle_1);
        }
    }
}

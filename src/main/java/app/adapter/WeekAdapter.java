/*
 * Shows weekday rows with a check icon, where the isFull flag fixed at construction picks between
 * two icon sets.
 */
package app.adapter;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.SetTimeWeekBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WeekAdapter extends BaseQuickAdapter<SetTimeWeekBean, BaseViewHolder> {

    public boolean isFull=false;
    public WeekAdapter(int layoutResId, List<SetTimeWeekBean> data,boolean isFull) {
        super(layoutResId, data);
        this.isFull=isFull;
    }

    @Override
    public void convert(BaseViewHolder helper, SetTimeWeekBean item) {



        helper.setText(R.id.title_view, item.getWeek());
        // isFull uses the check_circle pair, otherwise check_select and check_default; every bind
        // sets an icon, so recycled views never keep another row's state.
        if(isFull){
            if(item.isSel()){
                helper.setImageResource(R.id.tv_check, R.drawable.check_circle_2);
            }else{
                helper.setImageResource(R.id.tv_check, R.drawable.check_circle_1);
            }
        }else{
            if(item.isSel()){
                helper.setImageResource(R.id.tv_check, R.drawable.check_select);
            }else{
                helper.setImageResource(R.id.tv_check, R.drawable.check_default);
            }
        }

    }
}

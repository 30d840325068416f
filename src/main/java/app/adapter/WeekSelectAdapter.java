/*
 * Binds each weekday choice: shows the day text and puts a selected or unselected check icon at
 * the text's start, according to the bean's isSel flag.
 */
package app.adapter;

import android.widget.TextView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.SetTimeWeekBean;

import java.util.List;

public class WeekSelectAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public WeekSelectAdapter(int layoutResId, List<SetTimeWeekBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object obj) {
        SetTimeWeekBean item = (SetTimeWeekBean) obj;
        helper.setText(R.id.text, item.getWeek());
        TextView textView = (TextView) helper.getView(R.id.text);
        if (item.isSel()) {
            // Only the left drawable is set. Passing 0 for the other three sides clears any
            // drawables there on a recycled view.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_multiple_choise_sel, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_multiple_choice_default, 0, 0, 0);
        }
    }
}

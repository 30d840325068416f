/*
 * Renders each CentralFloorBean as a tab-style label. The selected floor gets an underline
 * drawable below its text and the theme-blue colour; others get no drawable and the normal floor
 * colour.
 */
package app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenribex.padjiaoxue.bean.CentralFloorBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenribex.padjiaoxue.R;

public class CentralFloorAdapter extends BaseQuickAdapter {
    public Context context;
    public CentralFloorAdapter(int layoutResId, List<CentralFloorBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items come in as Object from the raw-typed adapter, so the list must hold only
        // CentralFloorBean.
        CentralFloorBean bean = (CentralFloorBean) item;
        TextView textView = (TextView) helper.getView(R.id.tv_item_name);
        textView.setText(bean.getName());
        if (bean.isSel()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0,0, R.drawable.svg_research_tab_line_check);
            textView.setTextColor(context.getColor(R.color.theme_blue));
        } else {
            // Passing 0 for all four sides clears the underline that a recycled, previously
            // selected row may still show.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,0);
            textView.setTextColor(context.getColor(R.color.floor_text_normal));
        }
    }
}

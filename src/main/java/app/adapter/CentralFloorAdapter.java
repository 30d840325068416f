package app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenribex.padjiaoxue.bean.CentralFloorBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CentralFloorAdapter extends BaseQuickAdapter {
    public Context context;
    public CentralFloorAdapter(int layoutResId, List<CentralFloorBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * A selected floor gets a bottom drawable and one color. An unselected floor clears all four
     * compound drawables, so a reused row drops the old marker.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CentralFloorBean bean = (CentralFloorBean) item;
        TextView textView = (TextView) helper.getView(2131297475);
        textView.setText(bean.getName());
        if (bean.isSel()) {
            // The fourth argument is the bottom slot.
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0,0, 2131231397);
            textView.setTextColor(context.getColor(2131099778));
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,0);
            textView.setTextColor(context.getColor(2131099912));
        }
    }
}

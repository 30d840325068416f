/*
 * Binds CentralLayerBean items to name chips, styled as selected (select background, theme blue)
 * or unselected (plain background, layer text colour) according to isSel().
 */
package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.bean.CentralLayerBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenribex.padjiaoxue.R;

public class CentralLayerAdapter extends BaseQuickAdapter {
    public Context context;
    public CentralLayerAdapter(int layoutResId, List<CentralLayerBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The list is raw-typed, so a non-CentralLayerBean element throws ClassCastException at
        // bind time.
        CentralLayerBean bean = (CentralLayerBean) item;

        helper.setText(R.id.tv_item_name, bean.getName());
        // Every state sets both background and text colour, so a recycled row is fully restyled.
        if (bean.isSel()){
            helper.setBackgroundRes(R.id.tv_item_name, R.drawable.shape_floor_item_select_bg);
            helper.setTextColor(R.id.tv_item_name, context.getColor(R.color.theme_blue));
        }else {
            helper.setBackgroundRes(R.id.tv_item_name, R.drawable.shape_floor_item_bg);
            helper.setTextColor(R.id.tv_item_name, context.getColor(R.color.layer_text_normal));
        }
    }
}

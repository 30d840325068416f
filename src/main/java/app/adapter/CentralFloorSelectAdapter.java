/*
 * Shows CentralFloorBean items as selectable chips, with the floor name in tv_item_name. isSel()
 * chooses between the select background in theme blue and the plain background in the normal layer
 * colour.
 */
package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.bean.CentralFloorBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenribex.padjiaoxue.R;

public class CentralFloorSelectAdapter extends BaseQuickAdapter {
    public Context context;
    public CentralFloorSelectAdapter(int layoutResId, List<CentralFloorBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The raw-typed adapter hands items over as Object, so every element must be a
        // CentralFloorBean.
        CentralFloorBean bean = (CentralFloorBean) item;
        helper.setText(R.id.tv_item_name, bean.getName());
        // Background and colour are set in both branches so that recycled rows never keep the
        // styling of an earlier item.
        if (bean.isSel()){
            helper.setBackgroundRes(R.id.tv_item_name, R.drawable.shape_floor_item_select_bg);
            helper.setTextColor(R.id.tv_item_name, context.getColor(R.color.theme_blue));
        }else {
            helper.setBackgroundRes(R.id.tv_item_name, R.drawable.shape_floor_item_bg);
            helper.setTextColor(R.id.tv_item_name, context.getColor(R.color.layer_text_normal));
        }
    }
}

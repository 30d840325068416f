package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.bean.CentralLayerBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CentralLayerAdapter extends BaseQuickAdapter {
    public Context context;
    public CentralLayerAdapter(int layoutResId, List<CentralLayerBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Both branches set background and text color on the name view, so a reused row never shows
     * the previous layer's selection state.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CentralLayerBean bean = (CentralLayerBean) item;

        helper.setText(2131297475, bean.getName());
        if (bean.isSel()){
            helper.setBackgroundRes(2131297475, 2131231144);
            helper.setTextColor(2131297475, context.getColor(2131099778));
        }else {
            helper.setBackgroundRes(2131297475, 2131231143);
            helper.setTextColor(2131297475, context.getColor(2131099686));
        }
    }
}

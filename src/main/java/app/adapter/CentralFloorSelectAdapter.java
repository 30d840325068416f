package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.bean.CentralFloorBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CentralFloorSelectAdapter extends BaseQuickAdapter {
    public Context context;
    public CentralFloorSelectAdapter(int layoutResId, List<CentralFloorBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Both branches set the same two properties on the name view, so a reused row never keeps the
     * previous selection look.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CentralFloorBean bean = (CentralFloorBean) item;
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

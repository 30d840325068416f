package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.bean.CentralClassBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CentralClassAdapter extends BaseQuickAdapter {
    public Context context;
    public CentralClassAdapter(int layoutResId, List<CentralClassBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Both branches set the same two properties on the name view, so a reused row never keeps the
     * previous class's selection look.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CentralClassBean bean = (CentralClassBean) item;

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

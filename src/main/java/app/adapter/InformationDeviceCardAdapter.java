package app.adapter;

import com.zenribex.padjiaoxue.bean.CentralControlCardBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InformationDeviceCardAdapter extends BaseQuickAdapter {

    /**
     * When false, the check view is hidden on every row, although its image is still set from
     * isSel.
     */
    public boolean checkable;

    public InformationDeviceCardAdapter(int layoutResId, List<CentralControlCardBean> data, boolean checkable) {
        super(layoutResId, data);
        this.checkable = checkable;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CentralControlCardBean bean = (CentralControlCardBean) item;
        helper.setText(2131297430, bean.getClassName());
        helper.setText(2131297429, bean.getClassCode());
        helper.setText(2131297495, bean.getRoomName());
        // Visibility comes from the adapter-wide flag, not from the bean.
        helper.setGone(2131296817, checkable);
        helper.setImageResource(2131296817, bean.isSel() ? 2131231358 : 2131231357);
    }
}

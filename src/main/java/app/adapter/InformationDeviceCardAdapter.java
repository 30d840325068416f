/*
 * Shows CentralControlCardBean items as cards with class name, class code and room name. A check
 * icon, whose image follows each bean's isSel(), is visible only when the adapter's checkable flag
 * is true.
 */
package app.adapter;

import com.zenribex.padjiaoxue.bean.CentralControlCardBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenribex.padjiaoxue.R;

public class InformationDeviceCardAdapter extends BaseQuickAdapter {

    public boolean checkable;

    public InformationDeviceCardAdapter(int layoutResId, List<CentralControlCardBean> data, boolean checkable) {
        super(layoutResId, data);
        this.checkable = checkable;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CentralControlCardBean bean = (CentralControlCardBean) item;
        helper.setText(R.id.tv_class_name, bean.getClassName());
        helper.setText(R.id.tv_class_code, bean.getClassCode());
        helper.setText(R.id.tv_room_name, bean.getRoomName());
        // checkable is read on every bind, so changing this public field affects only rows rebound
        // after it changes, for example after notifyDataSetChanged.
        helper.setGone(R.id.iv_card_check, checkable);
        // The icon image follows isSel() even while the icon is hidden, so it is already correct
        // if checkable is switched on.
        helper.setImageResource(R.id.iv_card_check, bean.isSel() ? R.drawable.svg_multiple_choise_sel : R.drawable.svg_multiple_choice_default);
    }
}

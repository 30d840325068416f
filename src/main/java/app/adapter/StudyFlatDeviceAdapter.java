package app.adapter;

import com.zenribex.padjiaoxue.bean.StudyFlatDeviceDetailBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudyFlatDeviceAdapter extends BaseQuickAdapter {

    public StudyFlatDeviceAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Copies four bean fields into text views. Each item must be a StudyFlatDeviceDetailBean, or
     * the cast throws.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        StudyFlatDeviceDetailBean bean = (StudyFlatDeviceDetailBean) item;
        helper.setText(2131297503, bean.getNumber());
        helper.setText(2131297447, bean.getEquipmentName());
        helper.setText(2131297449, bean.getEquipmentSn());
        helper.setText(2131297446, bean.getModelName());
    }
}

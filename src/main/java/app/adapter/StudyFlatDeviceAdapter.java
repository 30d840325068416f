package app.adapter;

import com.zenribex.padjiaoxue.bean.StudyFlatDeviceDetailBean;

import java.util.List;

import b.e.a.a.a.BaseQuickAdapter;
import b.e.a.a.a.BaseViewHolder;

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
        helper.g(2131297503, bean.getNumber());
        helper.g(2131297447, bean.getEquipmentName());
        helper.g(2131297449, bean.getEquipmentSn());
        helper.g(2131297446, bean.getModelName());
    }
}

/*
 * Fills a device row with the number, equipment name, serial and model name from a
 * StudyFlatDeviceDetailBean. The list is raw-typed, so every element must be that bean type or the
 * cast in convert throws.
 */
package app.adapter;

import com.zenribex.padjiaoxue.bean.StudyFlatDeviceDetailBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenribex.padjiaoxue.R;

public class StudyFlatDeviceAdapter extends BaseQuickAdapter {

    public StudyFlatDeviceAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        StudyFlatDeviceDetailBean bean = (StudyFlatDeviceDetailBean) item;
        helper.setText(R.id.tv_number, bean.getNumber());
        helper.setText(R.id.tv_equipment_name, bean.getEquipmentName());
        helper.setText(R.id.tv_equipment_sn, bean.getEquipmentSn());
        helper.setText(R.id.tv_model_name, bean.getModelName());
    }
}

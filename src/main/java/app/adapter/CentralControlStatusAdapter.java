/*
 * Binds each CentralControlCardBean to a status row through the base adapter's convert callback,
 * filling the class, code, location, service code and device name texts. The run time first picks
 * the running text and the offline icon. The status then decides the running text's visibility and
 * the not-connected icons. Only the not-connected icon reports child clicks.
 */
package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CentralControlStatusAdapter extends BaseQuickAdapter {

    public Context context;
    public CentralControlStatusAdapter(int layoutResId, List<CentralControlCardBean> data , Context context) {
        super(layoutResId,data);
        this.context=context;
    }
    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        CentralControlCardBean item = (CentralControlCardBean) obj;
        helper.setText(R.id.class_name_view,item.getClassName());
        helper.setText(R.id.class_code_view,String.format(context.getString(R.string.class_code_hint),item.getClassCode()));
        helper.setText(R.id.location_name_view,String.format(context.getString(R.string.location_name),item.getLocationName()));
        helper.setText(R.id.tv_device_service_code,String.format(context.getString(R.string.device_service_code),item.getEquipmentSn()));
        helper.setText(R.id.tv_device_name,String.format(context.getString(R.string.device_model_hint),item.getEquipmentName()));
        // A positive run time sets the formatted running text and hides the offline icon;
        // otherwise the unknown text is set and the offline icon shows.
        if (item.getRunTime()>0){
            helper.setText(R.id.tv_running_time,String.format(context.getString(R.string.device_running_hint),item.getRunTime()));
            helper.setGone(R.id.iv_offline,false);
            helper.setGone(R.id.tv_running_time,true);
        }else {
            helper.setText(R.id.tv_running_time,String.format(context.getString(R.string.device_running_hints),context.getString(R.string.unknown)));
            helper.setGone(R.id.tv_running_time,false);
            helper.setGone(R.id.iv_offline,true);
        }
        // Runs after the run-time block, so the running text's final visibility depends on status
        // alone: it shows only for status 1.
        if (item.getStatus()==1){
            helper.setGone(R.id.tv_running_time,true);
            helper.setGone(R.id.not_connect_status_image,false);
            helper.setGone(R.id.iv_not_connect,false);
        }else {
            helper.setGone(R.id.tv_running_time,false);
            helper.setGone(R.id.not_connect_status_image,true);
            helper.setGone(R.id.iv_not_connect,true);
        }
        helper.addOnClickListener(R.id.not_connect_status_image);
    }
}

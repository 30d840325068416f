package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;

import java.util.List;

import b.e.a.a.a.b_2;
import b.e.a.a.a.d_2;

/**
 * Binds the same bean as CentralControlCardAdapter. The run-time block below is applied first and
 * the connection-status block second.
 */
public class CentralControlStatusAdapter extends b_2 {

    public Context context;
    public CentralControlStatusAdapter(int layoutResId, List<CentralControlCardBean> data , Context context) {
        super(layoutResId,data);
        this.context=context;
    }
    @Override
    public void c(d_2 helper, Object obj) {
        CentralControlCardBean item = (CentralControlCardBean) obj;
        helper.g(R.id.class_name_view,item.getClassName());
        helper.g(R.id.class_code_view,String.format(context.getString(R.string.class_code_hint),item.getClassCode()));
        helper.g(R.id.location_name_view,String.format(context.getString(R.string.location_name),item.getLocationName()));
        helper.g(R.id.tv_device_service_code,String.format(context.getString(R.string.device_service_code),item.getEquipmentSn()));
        helper.g(R.id.tv_device_name,String.format(context.getString(R.string.device_model_hint),item.getEquipmentName()));
        // For a run time of 0 or less, the text is still formatted with the "unknown" string, even
        // though the flag passed for tv_running_time is false.
        if (item.getRunTime()>0){
            helper.g(R.id.tv_running_time,String.format(context.getString(R.string.device_running_hint),item.getRunTime()));
            helper.i(R.id.iv_offline,false);
            helper.i(R.id.tv_running_time,true);
        }else {
            helper.g(R.id.tv_running_time,String.format(context.getString(R.string.device_running_hints),context.getString(R.string.unknown)));
            helper.i(R.id.tv_running_time,false);
            helper.i(R.id.iv_offline,true);
        }
        // This runs after the run-time block and overrides its tv_running_time flag. Status 1
        // gives true even when the run time is 0, and any other status gives false. iv_offline
        // keeps the value chosen above.
        if (item.getStatus()==1){
            helper.i(R.id.tv_running_time,true);
            helper.i(R.id.not_connect_status_image,false);
            helper.i(R.id.iv_not_connect,false);
        }else {
            helper.i(R.id.tv_running_time,false);
            helper.i(R.id.not_connect_status_image,true);
            helper.i(R.id.iv_not_connect,true);
        }
        helper.a(R.id.not_connect_status_image);
    }
}

/*
 * Fills one card per item of the given list through the base adapter's convert callback, casting
 * each item to CentralControlCardBean. Room, class, code, model and location texts are set on
 * every bind. The lock, connection and running-info views depend on the status and equipment
 * status values. Clicks on the expand toggle, the no-password icon and the not-connected icon go
 * to the base adapter as child clicks.
 */
package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CentralControlCardAdapter extends BaseQuickAdapter {
    /**
     * Used only to read format strings and colors while binding.
     */
    public Context context;
    public CentralControlCardAdapter(int layoutResId, List<CentralControlCardBean> data , Context context) {
        super(layoutResId,data);
        this.context=context;
    }
    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        // Items must be CentralControlCardBean; any other type throws ClassCastException here.
        CentralControlCardBean item = (CentralControlCardBean) obj;
        helper.setText(R.id.room_name_view,item.getRoomName());
        helper.setText(R.id.class_name_view,item.getClassName());
        helper.setText(R.id.class_code_view,String.format(context.getString(R.string.class_code_hint),item.getClassCode()));
        helper.setText(R.id.tv_device_model,String.format(context.getString(R.string.device_model_hint),item.getModelName()));
        helper.setText(R.id.location_name_view,String.format(context.getString(R.string.location_name),item.getLocationName()));
        // setGone shows the view when its second argument is true and sets it to GONE otherwise,
        // so the service image appears only for equipment status 4.
        helper.setGone(R.id.service_status_image,item.getEquipmentStatus()==4);
        // Status 2 hides both lock views, shows the not-connected icon and writes the
        // no-connection text in the hint color; only statuses 1 and 2 change these views.
        if (item.getStatus()==2){
            helper.setGone(R.id.lock_view,false);
            helper.setGone(R.id.iv_no_lock_password,false);
            helper.setGone(R.id.not_connect_status_image,true);
            helper.setText(R.id.tv_device_running_info,R.string.no_connect_net);
            helper.setTextColor(R.id.tv_device_running_info,context.getColor(R.color.editTextHintColor));
        } else if (item.getStatus()==1){
            helper.setGone(R.id.not_connect_status_image,false);
            // Exactly one of the password text and the no-password icon is shown.
            if (item.getHasPassword()==1){
                helper.setText(R.id.lock_view,String.format(context.getString(R.string.lock_password),item.getLockPassword()));
                helper.setGone(R.id.lock_view,true);
                helper.setGone(R.id.iv_no_lock_password,false);
            }else {
                helper.setGone(R.id.lock_view,false);
                helper.setGone(R.id.iv_no_lock_password,true);
            }
            if (item.getEquipmentStatus() == 1){
                String runTimeText;
                // A run time of zero or less shows the unknown text instead of a minute count.
                if(item.getRunTime()>0){
                    runTimeText=String.format(context.getString(R.string.usage_time_minute),item.getRunTime());
                }else {
                    runTimeText=context.getString(R.string.unknown);
                }
                helper.setText(R.id.tv_device_running_info,runTimeText);
                helper.setTextColor(R.id.tv_device_running_info,context.getColor(R.color.background_4EC2DD));
            }else if (item.getEquipmentStatus()==2){
                helper.setText(R.id.tv_device_running_info,R.string.device_offline);
                helper.setTextColor(R.id.tv_device_running_info,context.getColor(R.color.background_4EC2DD));
            }
        }
        // Registered on each bind so the base adapter forwards clicks on these child views
        // together with the item position.
        helper.addOnClickListener(R.id.toggle_expand);
        helper.addOnClickListener(R.id.iv_no_lock_password);
        helper.addOnClickListener(R.id.not_connect_status_image);
    }
}

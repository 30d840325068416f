/*
 * Binds each InformationDeliveryBean to a message row showing the formatted add time, the message
 * text, a play-time line, a loop count, and a status icon with a label. messagestatus drives both
 * the status display and which action icons appear. cycletimes decides the play-time format and
 * whether the loop count is shown. Delete, edit and resend are registered as child clicks, so the
 * host handles them through the adapter's child-click listener.
 */
package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.bean.InformationDeliveryBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;

public class InformationDeliveryAdapter extends BaseQuickAdapter {
    public Context context;
    public InformationDeliveryAdapter(int layoutResId, List<InformationDeliveryBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        InformationDeliveryBean bean = (InformationDeliveryBean) item;
        helper.setText(R.id.tv_add_time, CommonUtils.formatDateMinuteString(bean.getAddtime()));
        helper.setText(R.id.tv_message_info, bean.getMessageinfo());
        // With a positive loop count only the begin time fills the play_time template; otherwise
        // the begin and end times are joined with "-", so cycletimes 0 shows a "begin-end" range.
        helper.setText(R.id.tv_begin_time, bean.getCycletimes() > 0 ? String.format(context.getString(R.string.play_time), CommonUtils.formatDateMinuteString(bean.getBegintime())) :
                String.format(context.getString(R.string.play_time), CommonUtils.formatDateMinuteString(bean.getBegintime()) + "-" + CommonUtils.formatDateMinuteString(bean.getEndtime())));
        helper.setText(R.id.tv_cycle_times, String.format(context.getString(R.string.loop_number), bean.getCycletimes()));
        // Status 2 shows the in-progress icon and "already pushed"; any other value shows the
        // not-started icon and "to be pushed".
        helper.setBackgroundRes(R.id.iv_information_status, bean.getMessagestatus() == 2 ? R.drawable.svg_type_ing : R.drawable.svg_type_not_start);
        helper.setText(R.id.tv_information_status, bean.getMessagestatus() == 2 ? R.string.already_push : R.string.to_be_pushed);
        // setGone(id, true) makes the view visible, so the loop count appears only when cycletimes
        // is above 0, edit appears only for status 1, and resend appears only for status 2.
        helper.setGone(R.id.tv_cycle_times, bean.getCycletimes() > 0);
        helper.setGone(R.id.iv_information_edit, bean.getMessagestatus() == 1);
        helper.setGone(R.id.iv_information_resend, bean.getMessagestatus() == 2);
        // The three child clicks are registered on every bind, including for icons that are
        // currently hidden.
        helper.addOnClickListener(R.id.iv_information_delete);
        helper.addOnClickListener(R.id.iv_information_edit);
        helper.addOnClickListener(R.id.iv_information_resend);
    }
}

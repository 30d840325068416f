package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.bean.InformationDeliveryBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.CommonUtils;

public class InformationDeliveryAdapter extends BaseQuickAdapter {
    public Context context;
    public InformationDeliveryAdapter(int layoutResId, List<InformationDeliveryBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        InformationDeliveryBean bean = (InformationDeliveryBean) item;
        helper.setText(2131297443, CommonUtils.formatDateMinuteString(bean.getAddtime()));
        helper.setText(2131297474, bean.getMessageinfo());
        // With cycletimes above zero only the begin time is shown; otherwise it shows "begin-end".
        // The same format string is used in both cases.
        helper.setText(2131297486, bean.getCycletimes() > 0 ? String.format(context.getString(2131755564), CommonUtils.formatDateMinuteString(bean.getBegintime())) :
                String.format(context.getString(2131755564), CommonUtils.formatDateMinuteString(bean.getBegintime()) + "-" + CommonUtils.formatDateMinuteString(bean.getEndtime())));
        helper.setText(2131297471, String.format(context.getString(2131755418), bean.getCycletimes()));
        // A messagestatus of 2 selects one icon and text; any other value selects the other.
        helper.setBackgroundRes(2131296818, bean.getMessagestatus() == 2 ? 2131231450 : 2131231454);
        helper.setText(2131297395, bean.getMessagestatus() == 2 ? 2131755087 : 2131755846);
        // The cycle count shows only when positive. The two status views depend on 1 and 2, so at
        // most one shows.
        helper.setGone(2131297471, bean.getCycletimes() > 0);
        helper.setGone(2131296807, bean.getMessagestatus() == 1);
        helper.setGone(2131296815, bean.getMessagestatus() == 2);
        helper.addOnClickListener(2131296806);
        helper.addOnClickListener(2131296807);
        helper.addOnClickListener(2131296815);
    }
}

/*
 * Renders network entries with their name and address, and styles the first row as the current one
 * with 15sp text, the host color and its own visibility settings for the label and the delete and
 * modify buttons. Later rows use 14sp grey text and show or hide delete and modify according to
 * each bean's isDefault flag.
 */
package app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.StudyFlatWhitenetBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NetworkListAdapter extends BaseQuickAdapter {

    public Context context;

    public NetworkListAdapter(int layoutResId, List<StudyFlatWhitenetBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        StudyFlatWhitenetBean bean = (StudyFlatWhitenetBean) o;

        baseViewHolder.setText(R.id.name_text, bean.getNetName());
        baseViewHolder.setText(R.id.ip_address_text, bean.getNetAddress());

        // Row identity comes from getAdapterPosition, so whichever bean sits at index 0 gets the
        // current-network styling.
        if (baseViewHolder.getAdapterPosition() == 0) {
            TextView netNameText = (TextView) baseViewHolder.getView(R.id.name_text);
            netNameText.setTextSize(15);
            TextView ipText = (TextView) baseViewHolder.getView(R.id.ip_address_text);
            ipText.setTextSize(15);
            ipText.setTextColor(context.getColor(R.color.host_ip_col));

            baseViewHolder.setGone(R.id.current_net_text, true);
            baseViewHolder.setGone(R.id.delete, false);
            baseViewHolder.setGone(R.id.modify, false);
        } else {
            TextView netNameText = (TextView) baseViewHolder.getView(R.id.name_text);
            netNameText.setTextSize(14);

            TextView ipText = (TextView) baseViewHolder.getView(R.id.ip_address_text);
            ipText.setTextSize(14);
            ipText.setTextColor(context.getColor(R.color.black_text_6E6E6E));

            baseViewHolder.setGone(R.id.current_net_text, false);
            baseViewHolder.setGone(R.id.delete, !bean.isDefault());
            baseViewHolder.setGone(R.id.modify, !bean.isDefault());
        }

        // Registers both buttons as child clicks, so they reach the adapter's item-child click
        // listener instead of being handled here.
        baseViewHolder.addOnClickListener(R.id.delete);
        baseViewHolder.addOnClickListener(R.id.modify);
    }
}

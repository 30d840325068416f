package app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.StudyFlatWhitenetBean;

import b.e.a.a.a.b_2;
import b.e.a.a.a.d_2;

import java.util.List;

/**
 * Row 0 is styled as the current network. The else branch must reset every attribute set here,
 * because a holder bound at position 0 can later be rebound to another row.
 */
public class NetworkListAdapter extends b_2 {

    public Context context;

    public NetworkListAdapter(int layoutResId, List<StudyFlatWhitenetBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void c(d_2 baseViewHolder, Object o) {
        StudyFlatWhitenetBean bean = (StudyFlatWhitenetBean) o;

        baseViewHolder.g(R.id.name_text, bean.getNetName());
        baseViewHolder.g(R.id.ip_address_text, bean.getNetAddress());

        // Rows after 0 use the default flag of each bean for the delete and modify controls.
        if (baseViewHolder.getAdapterPosition() == 0) {
            TextView netNameText = (TextView) baseViewHolder.b(R.id.name_text);
            netNameText.setTextSize(15);
            TextView ipText = (TextView) baseViewHolder.b(R.id.ip_address_text);
            ipText.setTextSize(15);
            // Context.getColor needs API 23 or later.
            ipText.setTextColor(context.getColor(R.color.host_ip_col));

            baseViewHolder.i(R.id.current_net_text, true);
            baseViewHolder.i(R.id.delete, false);
            baseViewHolder.i(R.id.modify, false);
        } else {
            TextView netNameText = (TextView) baseViewHolder.b(R.id.name_text);
            netNameText.setTextSize(14);

            TextView ipText = (TextView) baseViewHolder.b(R.id.ip_address_text);
            ipText.setTextSize(14);
            ipText.setTextColor(context.getColor(R.color.black_text_6E6E6E));

            baseViewHolder.i(R.id.current_net_text, false);
            baseViewHolder.i(R.id.delete, !bean.isDefault());
            baseViewHolder.i(R.id.modify, !bean.isDefault());
        }

        baseViewHolder.a(R.id.delete);
        baseViewHolder.a(R.id.modify);
    }
}

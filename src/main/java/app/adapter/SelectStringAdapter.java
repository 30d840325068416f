/*
 * Shows a list of strings and highlights the one at selectedPosition with a different text colour.
 */
package app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.zenribex.padjiaoxue.R;

import java.util.List;

public class SelectStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public Context context;
    /**
     * Compared with each row's adapter position at bind time, so after changing it the host must
     * notify the adapter for the highlight to move.
     */
    public int selectedPosition = 0;
    public SelectStringAdapter(Context context, int layoutResId, List<String> data,int selectedPosition) {
        super(layoutResId, data);
        this.context=context;
        this.selectedPosition=selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

        TextView tv = helper.itemView.findViewById(R.id.tv_text);
        tv.setText(item);
        // Every other row gets the grey colour, which resets a recycled row that was highlighted.
        if(selectedPosition==helper.getAdapterPosition()){
            tv.setTextColor(context.getResources().getColor(R.color.white_1));
        }else{
            tv.setTextColor(context.getResources().getColor(R.color.text_grey_1));
        }

    }
}

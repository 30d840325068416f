/*
 * Shows a list of booleans as state swatches: a true item gives tvSel the available background and
 * a false item the unavailable one.
 */
package app.adapter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenribex.padjiaoxue.R;

public class CheckStateAdapter extends BaseQuickAdapter  {

    public CheckStateAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Unboxing the item means that a null or non-Boolean entry in the list throws when that
        // row is bound.
        boolean cked = (boolean) item;
        if (cked) {
            helper.setBackgroundRes(R.id.tvSel, R.drawable.shape_available_bg);
        } else {
            helper.setBackgroundRes(R.id.tvSel, R.drawable.shape_unavailable_bg);
        }
    }
}

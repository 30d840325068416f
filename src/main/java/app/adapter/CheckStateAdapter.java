package app.adapter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CheckStateAdapter extends BaseQuickAdapter  {

    public CheckStateAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Each item must be a non-null Boolean; true and false choose between two drawables.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        boolean cked = (boolean) item;
        if (cked) {
            helper.setBackgroundRes(2131297499, 2131231092);
        } else {
            helper.setBackgroundRes(2131297499, 2131231230);
        }
    }
}

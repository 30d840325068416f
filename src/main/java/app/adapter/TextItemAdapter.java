/*
 * Displays a list of plain strings, one per row in tv_text_item; any element that is not a String
 * fails the cast in convert.
 */
package app.adapter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenribex.padjiaoxue.R;

public class TextItemAdapter extends BaseQuickAdapter {

    public TextItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        String text =  (String) item;
        helper.setText(R.id.tv_text_item, text);
    }
}

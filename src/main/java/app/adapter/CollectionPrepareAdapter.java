/*
 * Binds collected discussion beans into list rows: theme as title, study phase and subject joined
 * by two spaces, the explanation placed into a formatted string resource, then end time and view
 * count.
 */
package app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CollectionDiscussBean;

import java.util.List;

public class CollectionPrepareAdapter extends BaseQuickAdapter<CollectionDiscussBean, BaseViewHolder> {
    public Context context;

    public CollectionPrepareAdapter(int layoutResId, List<CollectionDiscussBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CollectionDiscussBean item) {
        helper.setText(R.id.tv_title, item.getDiscussTheme());
        helper.setText(R.id.tv_detaile, item.getStudyPhaseName() + "  " + item.getSubjectName());
        helper.setText(R.id.tv_collect, String.format(this.context.getString(R.string.cata_mark_desc), item.getDiscussExplain()));
        helper.setText(R.id.tv_time, item.getEndTime());
        // Appending an empty string turns the count into text, so the CharSequence overload is
        // used rather than the one that reads an int as a string resource id.
        helper.setText(R.id.tv_num, item.getLookNum() + "");
    }
}

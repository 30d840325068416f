package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.bean.StudyFlatItemBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudyFlatAdapter extends BaseQuickAdapter {
    public Context context;
    public StudyFlatAdapter(int layoutResId, List<StudyFlatItemBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Each item must be a StudyFlatItemBean. A settings value of "1" selects the second text and
     * drawable; any other value selects the first. Both branches apply the same color.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        StudyFlatItemBean bean = (StudyFlatItemBean) item;
        helper.setText(2131297430, bean.getClassName());
        // Location and class code are each passed as the only format argument.
        helper.setText(2131297469, String.format(context.getString(2131755411), bean.getLocation()));
        helper.setText(2131297429, String.format(context.getString(2131755144), bean.getClassCode()));
        if (!bean.getSettings().equals("1")) {
            helper.setText(2131296426, 2131755728);
            helper.setTextColor(2131296426, context.getColor(2131099778));
            helper.setBackgroundRes(2131296426, 2131231212);
        } else {
            helper.setText(2131296426, 2131755090);
            helper.setTextColor(2131296426, context.getColor(2131099778));
            helper.setBackgroundRes(2131296426, 2131231215);
        }
        helper.addOnClickListener(2131296426);
    }
}

/*
 * Binds class beans to rows: the class name, a formatted student count, and a child-click hook on
 * the row layout.
 */
package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.bean.ClassListBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenribex.padjiaoxue.R;

public class MyClassAdapter extends BaseQuickAdapter {
    public Context context;
    public MyClassAdapter(int layoutResId, List<ClassListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so each item is cast, and a non-ClassListBean item throws
        // ClassCastException.
        ClassListBean bean = (ClassListBean) item;
        helper.setText(R.id.tv_class_name, bean.getClassName());
        // The student count is the only format argument; the string's placeholder must suit the
        // count's type.
        helper.setText(R.id.class_student_count, String.format(context.getString(R.string.class_number), bean.getStudentCount()));
        // Taps on this view go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.item_class_layout);
    }
}

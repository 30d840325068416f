package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.bean.ClassListBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyClassAdapter extends BaseQuickAdapter {
    public Context context;
    public MyClassAdapter(int layoutResId, List<ClassListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ClassListBean bean = (ClassListBean) item;
        helper.setText(2131297430, bean.getClassName());
        // The student count is the only format argument; the string's placeholder must suit the
        // count's type.
        helper.setText(2131296474, String.format(context.getString(2131755157), bean.getStudentCount()));
        helper.addOnClickListener(2131296803);
    }
}

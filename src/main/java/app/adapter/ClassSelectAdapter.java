/*
 * Lists classes as text chips through BaseQuickAdapter, with each row's look driven by the bean's
 * select flag.
 */
package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.ClassListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassSelectAdapter extends BaseQuickAdapter<ClassListBean, BaseViewHolder> {
    public Context context;
    public ClassSelectAdapter(int layoutResId, List<ClassListBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, ClassListBean item) {

        helper.setText(R.id.tv_text,item.getClassName());
        // Both branches set colour and background, so a recycled chip never keeps the other
        // state's look; selected rows get white_4 text on the orange button, others grey text on
        // the grey button.
        if(item.isSelect()){
            helper.setTextColor(R.id.tv_text,context.getColor(R.color.white_4));

            helper.setBackgroundRes(R.id.tv_text,R.drawable.button_orange);
        }else{
            helper.setTextColor(R.id.tv_text,context.getColor(R.color.text_grey_9));

            helper.setBackgroundRes(R.id.tv_text,R.drawable.button_grey);
        }
    }
}

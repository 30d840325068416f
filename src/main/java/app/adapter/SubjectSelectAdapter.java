/*
 * Shows subject names as selectable chips. A selected subject gets the theme text color and the
 * main-colored stroke, and any other subject gets gray text and a gray stroke. Both branches set
 * the color and the background, because recycled rows would otherwise keep an earlier chip's look.
 */
package app.adapter;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserSubjectListBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SubjectSelectAdapter extends BaseQuickAdapter {
    public SubjectSelectAdapter(int layoutResId,  List list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items must be UserSubjectListBean. The raw List constructor does not enforce this, so
        // any other item type fails with a ClassCastException here.
        UserSubjectListBean bean = (UserSubjectListBean) item;
        helper.setText(R.id.item_select_name,bean.getSubjectName());

        if(bean.isSelect()){
            helper.setTextColor(R.id.item_select_name, mContext.getColor(R.color.theme_color));
            helper.setBackgroundRes(R.id.item_select_name, R.drawable.stroke_main_radius_5);
        }else{
            helper.setTextColor(R.id.item_select_name, mContext.getColor(R.color.add_title_color));
            helper.setBackgroundRes(R.id.item_select_name, R.drawable.stroke_gray_radius_5);

        }
    }
}

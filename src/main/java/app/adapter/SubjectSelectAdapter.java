package app.adapter;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserSubjectListBean;

import java.util.List;

import b.e.a.a.a.b_2;
import b.e.a.a.a.d_2;

/**
 * Selected subjects use theme_color with the main stroke. All others use add_title_color with the
 * gray stroke, so every bind sets both.
 */
public class SubjectSelectAdapter extends b_2 {
    public SubjectSelectAdapter(int layoutResId,  List list) {
        super(layoutResId, list);
    }

    @Override
    public void c(d_2 helper, Object item) {
        UserSubjectListBean bean = (UserSubjectListBean) item;
        helper.g(R.id.item_select_name,bean.getSubjectName());

        if(bean.isSelect()){
            helper.h(R.id.item_select_name, j.getColor(R.color.theme_color));
            helper.c(R.id.item_select_name, R.drawable.stroke_main_radius_5);
        }else{
            helper.h(R.id.item_select_name, j.getColor(R.color.add_title_color));
            helper.c(R.id.item_select_name, R.drawable.stroke_gray_radius_5);

        }
    }
}

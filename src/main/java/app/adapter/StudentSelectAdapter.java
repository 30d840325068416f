/*
 * Binds student rows for a BaseQuickAdapter. Each row shows the name, an avatar drawable that
 * DeviceUtils builds from the user id, and a check icon that follows the bean's isSel flag.
 * showCheck decides whether that icon appears at all. Because convert reads showCheck, a change to
 * it takes effect only when rows are bound again.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.bus.DeviceUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.StudentListBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentSelectAdapter extends BaseQuickAdapter {
    /**
     * Holds the same list reference that was passed to the base adapter.
     */
    public List<StudentListBean> students;
    public Context context;
    public boolean showCheck;
    public StudentSelectAdapter(int layoutResId,  List<StudentListBean> list,Context context) {
        super(layoutResId, list);
        this.context = context;
        this.students = list;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        StudentListBean bean = (StudentListBean) item;
        helper.setText(R.id.item_select_name,bean.getName());
        helper.setImageDrawable(R.id.item_select_img, DeviceUtils.getAvatarDrawable(context,bean.getUserId()));
        ImageView imageView = (ImageView) helper.getView(R.id.item_student_select_check_img);
        if(showCheck){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
        // The check image is set even while it is hidden, so the right state shows as soon as
        // showCheck makes it visible.
        if(bean.isSel()){
            helper.setImageDrawable(R.id.item_student_select_check_img,context.getDrawable(R.drawable.icon_check_true));
        }else {
            helper.setImageDrawable(R.id.item_student_select_check_img,context.getDrawable(R.drawable.icon_check_false));
        }
    }
}

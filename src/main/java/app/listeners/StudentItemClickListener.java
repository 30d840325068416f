/*
 * Toggles a student's selection in MyClassDetailActivity when a row is tapped, but only in edit
 * mode, and outside edit mode taps are ignored.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenribex.padjiaoxue.activity.MyClassDetailActivity;
import com.zenribex.padjiaoxue.bean.StudentListBean;

public class StudentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MyClassDetailActivity activity;
    public StudentItemClickListener(MyClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (activity.editMode) {
            StudentListBean student = activity.students.get(position);
            student.setSel(!student.isSel());
            // The refresh payload goes to the adapter's bind call for this one row, and the delete
            // button is then re-checked against the new selection.
            activity.studentAdapter.notifyItemChanged(position, "refresh");
            activity.updateDeleteButton();
        }
    }
}

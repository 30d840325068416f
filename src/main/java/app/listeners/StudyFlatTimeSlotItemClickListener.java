/*
 * Flips the on/off flag of a tapped time slot in StudyFlatSetTimeActivity and redraws only that
 * row.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenribex.padjiaoxue.activity.StudyFlatSetTimeActivity;

public class StudyFlatTimeSlotItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final StudyFlatSetTimeActivity activity;

    public StudyFlatTimeSlotItemClickListener(StudyFlatSetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // timeSlots holds one Boolean per row, indexed by adapter position, and unboxing needs
        // each entry to be non-null.
        boolean isSel = activity.timeSlots.get(position);
        activity.timeSlots.set(position, !isSel);
        activity.timeAdapter.notifyItemChanged(position);
    }
}

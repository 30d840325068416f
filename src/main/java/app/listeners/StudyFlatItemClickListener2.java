package app.listeners;

import android.view.View;

import b.e.a.a.a.b_2;
import com.zenribex.padjiaoxue.activity.StudyFlatSetTimeActivity;

/**
 * Toggles a time slot's selected state when its item is tapped.
 */
public class StudyFlatItemClickListener2 implements b_2.c_2 {
    public final StudyFlatSetTimeActivity activity;

    public StudyFlatItemClickListener2(StudyFlatSetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void g(b_2 adapter, View view, int position) {
        // position indexes timeSlots directly, so timeSlots must stay aligned with the adapter's
        // items.
        boolean isSel = activity.timeSlots.get(position);
        activity.timeSlots.set(position, !isSel);
        activity.timeAdapter.notifyItemChanged(position);
    }
}

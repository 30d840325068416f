package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.StudyFlatFloorActivity;

/**
 * Single-choice floor list. A tap selects one floor and enables the confirm button.
 */
public class StudyFlatFloorItemClick implements b.e.a.a.a.b_2.c_2 {

    private final StudyFlatFloorActivity activity;

    public StudyFlatFloorItemClick(StudyFlatFloorActivity activity) {

        this.activity = activity;
    }

    @Override
    public void g(b.e.a.a.a.b_2 adapter, View view, int position) {

        activity.confirmButton.setEnabled(true);

        activity.selectedFloor = activity.floors.get(position);

        // Tapping the floor that is already selected skips the clear-and-redraw, but confirm is
        // still enabled above.
        if (!activity.selectedFloor.isSel()) {

            for (int i = 0; i < activity.floors.size(); i++) {

                activity.floors.get(i).setSel(false);
            }

            activity.selectedFloor.setSel(true);

            activity.floorAdapter.notifyDataSetChanged();
        }
    }
}

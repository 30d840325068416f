/*
 * Handles taps on StudyFlatFloorActivity's classroom list so that exactly one classroom ends up
 * marked as selected.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.StudyFlatFloorActivity;

/**
 * Single-choice classroom list. A tap selects one classroom and enables the confirm button.
 */
public class StudyFlatClassItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

    private final StudyFlatFloorActivity activity;

    public StudyFlatClassItemClickListener(StudyFlatFloorActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

        // Confirm is enabled on every tap, including a repeat tap on the row that is already
        // selected.
        activity.confirmButton.setEnabled(true);

        activity.selectedClass = activity.classList.get(position);

        // A tap on the already-selected row leaves the flags and list untouched. Otherwise every
        // row is cleared before the tapped one is set. For example, if row 1 is marked and row 3
        // is tapped, only row 3 stays marked and the adapter redraws.
        if (!activity.selectedClass.isSel()) {

            for (int i = 0; i < activity.classList.size(); i++) {

                activity.classList.get(i).setSel(false);
            }

            activity.selectedClass.setSel(true);

            activity.classAdapter.notifyDataSetChanged();
        }
    }
}

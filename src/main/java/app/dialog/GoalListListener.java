/*
 * Mirrors the goal list's selection into the owning DownloadSelectDialog. Each change stores the
 * reported list in goalSelections, then calls collectLessonFiles, so that call runs after the
 * field holds the new list.
 */
package app.dialog;

import app.adapter.SelectableFileAdapter.OnSelectionChangedListener;

import com.zenribex.padjiaoxue.entity.SelectFileEntity;

import java.util.ArrayList;

public class GoalListListener implements OnSelectionChangedListener {
    public final DownloadSelectDialog owner;

    public GoalListListener(DownloadSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged(ArrayList<SelectFileEntity> selectedIds) {
        owner.goalSelections = selectedIds;
        DownloadSelectDialog.collectLessonFiles(owner);
    }
}

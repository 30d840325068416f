/*
 * Mirrors the teaching-resource list's selection into the owning DownloadSelectDialog. Each change
 * stores the reported list in teachingResourceSelections, then calls collectLessonFiles, so that
 * call runs after the field holds the new list.
 */
package app.dialog;

import app.adapter.SelectableFileAdapter.OnSelectionChangedListener;

import com.zenribex.padjiaoxue.entity.SelectFileEntity;

import java.util.ArrayList;

public class TeachingResourceListListener implements OnSelectionChangedListener {
    public final DownloadSelectDialog owner;

    public TeachingResourceListListener(DownloadSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged(ArrayList<SelectFileEntity> selectedIds) {
        owner.teachingResourceSelections = selectedIds;
        DownloadSelectDialog.collectLessonFiles(owner);
    }
}

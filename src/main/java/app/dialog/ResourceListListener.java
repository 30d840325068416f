/*
 * Mirrors the resource list's selection into the owning DownloadSelectDialog. Each change stores
 * the reported list in resourceSelections, then calls collectResourceFiles, so that call runs
 * after the field holds the new list.
 */
package app.dialog;

import app.adapter.SelectableFileAdapter.OnSelectionChangedListener;

import com.zenribex.padjiaoxue.entity.SelectFileEntity;

import java.util.ArrayList;

public class ResourceListListener implements OnSelectionChangedListener {
    public final DownloadSelectDialog owner;

    public ResourceListListener(DownloadSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged(ArrayList<SelectFileEntity> selectedIds) {
        owner.resourceSelections = selectedIds;
        DownloadSelectDialog.collectResourceFiles(owner);
    }
}

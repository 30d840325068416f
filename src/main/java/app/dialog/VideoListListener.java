package app.dialog;

import app.adapter.SelectableFileAdapter.OnSelectionChangedListener;

import com.zenribex.padjiaoxue.entity.SelectFileEntity;

import java.util.ArrayList;

/**
 * Swaps in the whole research selection list, not a merge, and then calls collectResourceFiles.
 */
public class VideoListListener implements OnSelectionChangedListener {
    public final DownloadSelectDialog owner;

    public VideoListListener(DownloadSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged(ArrayList<SelectFileEntity> selectedIds) {
        owner.researchSelections = selectedIds;
        DownloadSelectDialog.collectResourceFiles(owner);
    }
}

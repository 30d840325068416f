/*
 * Runnable that turns each loaded Album into a PreviewData keyed by bucket id and appends it to
 * the activity's folders. It then shows the first folder's pictures in a new FileGridAdapter set
 * on the activity's recycler view.
 */
package media.picker.listener;

import album.model.Album;
import album.model.PreviewData;

import media.picker.adapter.FileGridAdapter;

import java.util.List;

public class FolderLoadTask implements Runnable {
    public final SelectPictureCallback owner;
    /**
     * Raw list whose elements must be Album objects, since each one is cast when read.
     */
    public final List folders;

    public FolderLoadTask(SelectPictureCallback owner, List folders) {
        this.owner = owner;
        this.folders = folders;
    }

    @Override
    public void run() {
        for (int i = 0; i < folders.size(); i++) {
            PreviewData data = new PreviewData();
            data.title = ((Album) folders.get(i)).bucketId;
            data.viewInfos = ((Album) folders.get(i)).toViewInfos();
            // Appends without clearing first, so running the task twice leaves every folder in the
            // list twice.
            owner.activity.folders.add(data);
        }
        // With no albums, no adapter is set and the grid keeps whatever it showed before.
        if (owner.activity.folders.size() > 0) {
            owner.activity.userViewInfos.clear();
            owner.activity.userViewInfos.addAll(owner.activity.folders.get(0).viewInfos);
            owner.activity.pictureAdapter = new FileGridAdapter(owner.activity.context, owner.activity.userViewInfos, owner.activity.showCamera);
            owner.activity.recyclerView.setAdapter(owner.activity.pictureAdapter);
        }
    }
}

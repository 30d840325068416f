/*
 * Folder-click listener that only carries the SelectPictureActivity. PictureFolderAdapter casts to
 * this class and drives the activity directly.
 */
package media.picker.listener;

import com.edu.classroom.medialibrary.pictureselector.activity.SelectPictureActivity;
import media.picker.adapter.PictureFolderAdapter;

public class PictureFolderCallback implements PictureFolderAdapter.OnFolderClickListener {

    public final SelectPictureActivity activity;
    public PictureFolderCallback(SelectPictureActivity activity){
        this.activity = activity;
    }
}

/*
 * Album-loading callback that holds the SelectPictureActivity, so tasks such as FolderLoadTask can
 * reach its lists, adapter and views.
 */
package media.picker.listener;

import album.loader.AlbumCallback;

import com.edu.classroom.medialibrary.pictureselector.activity.SelectPictureActivity;

/**
 * @description : 图片选择页面的事件回调
 */
public class SelectPictureCallback implements AlbumCallback {

    public final SelectPictureActivity activity;

    public SelectPictureCallback(SelectPictureActivity activity) {
        this.activity = activity;
    }
}

// Stand-in for GPreview's IThumbViewInfo (not served by a registry): one item to preview.
package com.previewlibrary.enitity;

import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    String getVideoUrl();
}

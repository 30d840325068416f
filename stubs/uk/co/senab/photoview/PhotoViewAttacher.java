// Stand-in for PhotoView's PhotoViewAttacher, GPreview's image view base: only its OnViewTapListener,
// which SmoothImageView calls on a tap.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}

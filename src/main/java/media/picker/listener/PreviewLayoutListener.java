/*
 * One-shot layout listener that starts the enter transition of the current preview image after the
 * root view has been laid out.
 */
package media.picker.listener;

import android.view.ViewTreeObserver;

import album.preview.PreviewItem;
import album.preview.StatusListener;

import com.edu.classroom.medialibrary.pictureselector.activity.GPreviewActivity;
import com.previewlibrary.wight.SmoothImageView;

public class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    public final GPreviewActivity activity;

    public PreviewLayoutListener(GPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first stops later layout passes from restarting the transition.
        activity.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        PreviewItem item = activity.previewItems.get(activity.currentPosition);
        SmoothImageView mSmoothImageView = item.imageView;
        // The item's StatusListener is attached before the state is set to STATE_IN. invalidate
        // then triggers the redraw that runs the transform.
        mSmoothImageView.setOnTransformListener(new StatusListener(item));
        mSmoothImageView.transformStart = true;
        mSmoothImageView.mStatus = SmoothImageView.Status.STATE_IN;
        mSmoothImageView.invalidate();
    }
}

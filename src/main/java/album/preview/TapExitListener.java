package album.preview;

import android.view.View;

import com.edu.classroom.medialibrary.pictureselector.activity.GPreviewActivity;

public class TapExitListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {

    public final PreviewItem fragment;

    public TapExitListener(PreviewItem fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Exits only when fragment.imageView.checkMinScale() is true; the host activity must be a
        // GPreviewActivity, because it is cast.
        if(fragment.imageView.checkMinScale()) {
            ((GPreviewActivity)fragment.getActivity()).exitPreview();
        }
    }
}

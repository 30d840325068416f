package album.preview;

import com.edu.classroom.medialibrary.pictureselector.activity.GPreviewActivity;
import com.previewlibrary.wight.SmoothImageView;

/**
 * Whenever onTransformOut() is called the preview exits; the host activity must be a GPreviewActivity.
 */
public class ExitListener implements SmoothImageView.OnTransformOutListener {
    public final PreviewItem fragment;

    public ExitListener(PreviewItem fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransformOut() {
        ((GPreviewActivity) fragment.getActivity()).exitPreview();
    }

}

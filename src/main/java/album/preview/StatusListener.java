/*
 * When a SmoothImageView transform completes, whatever its status, it sets the fragment's root
 * background to opaque black, 0xff000000.
 */
package album.preview;

import com.previewlibrary.wight.SmoothImageView;

public class StatusListener implements SmoothImageView.OnTransformListener {
    public final PreviewItem fragment;

    public StatusListener(PreviewItem fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransformCompleted(SmoothImageView.Status status) {
        fragment.rootView.setBackgroundColor(0xff000000);
    }
}

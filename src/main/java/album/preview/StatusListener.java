package album.preview;

import com.previewlibrary.wight.SmoothImageView;

public class StatusListener implements SmoothImageView.h {
    public final PreviewItem fragment;

    public StatusListener(PreviewItem fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(SmoothImageView.Status status) {
        // Any status resets the background to opaque black, replacing the alpha set by
        // AlphaChangeListener.
        fragment.rootView.setBackgroundColor(0xff000000);
    }
}

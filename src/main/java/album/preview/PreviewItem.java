/*
 * Builds one preview page in code: a frame whose image view fills it, with a play button centred
 * above. The fragment passes itself to each listener it creates, then has Glide load viewInfo's
 * URL into the image.
 */
package album.preview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.wight.SmoothImageView;

/**
 * One page of GPreviewActivity: the image (dragged down or tapped to close) and a play button for a video.
 */
public class PreviewItem extends Fragment {
    /**
     * Must be assigned before onCreateView runs, which reads its URL with no null check.
     */
    public IThumbViewInfo viewInfo;
    public FrameLayout rootView;
    public SmoothImageView imageView;
    public ImageView videoButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(getActivity());
        imageView = new SmoothImageView(getActivity());
        rootView.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        videoButton = new ImageView(getActivity());
        videoButton.setImageResource(android.R.drawable.ic_media_play);
        // -2 is WRAP_CONTENT. The button is added after the image, so it draws above it.
        rootView.addView(videoButton, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        videoButton.setOnClickListener(new PlayVideoListener(this));
        // Kept in a local so it can also be invoked directly below to set the initial state.
        AlphaChangeListener alphaListener = new AlphaChangeListener(this);
        imageView.setAlphaChangeListener(alphaListener);
        imageView.setTransformOutListener(new ExitListener(this));
        imageView.setOnViewTapListener(new TapExitListener(this));
        // full alpha shows the play button only for a video
        alphaListener.onAlphaChange(255);
        Glide.with(getActivity()).load(viewInfo.getUrl()).into(imageView);
        return rootView;
    }
}

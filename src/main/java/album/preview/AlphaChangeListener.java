/*
 * Reacts to SmoothImageView alpha changes for a PreviewItem. The video button shows only when
 * alpha is fully opaque and the item has a non-empty video URL; it is hidden otherwise. The root
 * background fades as a black colour whose alpha tracks the image.
 */
package album.preview;

import android.graphics.Color;
import android.view.View;

import com.previewlibrary.wight.SmoothImageView;

public class AlphaChangeListener implements SmoothImageView.OnAlphaChangeListener {

    public final PreviewItem fragment;

    public AlphaChangeListener(PreviewItem fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAlphaChange(int alpha) {
        if(alpha==255){
            String videoUrl = fragment.viewInfo.getVideoUrl();
            if (!(videoUrl==null||videoUrl.isEmpty())) {
                fragment.videoButton.setVisibility(View.VISIBLE);
            }else {
                fragment.videoButton.setVisibility(View.GONE);
            }
        }else{
            fragment.videoButton.setVisibility(View.GONE);
        }

        // The value is scaled back to 0..255 and clamped, then shifted into the top byte;
        // Color.TRANSPARENT is 0, so it adds nothing. Alpha 255 gives 0xFF000000, opaque black,
        // and alpha 0 gives fully transparent.
        float offset = alpha / 255.0F;
        int alphaInte = (int) (255 * offset);
        alphaInte = Math.max(0, alphaInte);
        alphaInte = Math.min(255, alphaInte);
        fragment.rootView.setBackgroundColor((alphaInte << 24) + Color.TRANSPARENT);
    }

}

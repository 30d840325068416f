/*
 * On click, starts GPVideoPlayerActivity with the item's video URL as the "url" extra, using the
 * fragment's activity as the context. It does nothing when the URL is null or empty.
 */
package album.preview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.previewlibrary.GPVideoPlayerActivity;

public class PlayVideoListener implements View.OnClickListener {

    public final PreviewItem fragment;

    public PlayVideoListener(PreviewItem fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String videoUrl = fragment.viewInfo.getVideoUrl();
        if (videoUrl==null || videoUrl.isEmpty()) {
            return;
        }
        Context context = fragment.getActivity();
        Intent intent = new Intent(context, GPVideoPlayerActivity.class);
        intent.putExtra("url", videoUrl);
        context.startActivity(intent);
    }

}

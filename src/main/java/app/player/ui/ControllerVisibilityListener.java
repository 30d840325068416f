/*
 * Mirrors the player controller's show and hide state onto the video view's title bar, except when
 * the activity's requested orientation is SCREEN_ORIENTATION_PORTRAIT, where the title bar is left
 * unchanged.
 */
package app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.edu.classroom.medialibrary.video.exoplayer.ExoVideoView;
import com.google.android.exoplayer2.ui.PlayerControlView;

public class ControllerVisibilityListener implements PlayerControlView.VisibilityListener {

    public final ExoVideoView videoView;
    public final Context context;

    public ControllerVisibilityListener(ExoVideoView videoView, Context context) {
        this.videoView = videoView;
        this.context = context;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // The context must be an Activity, or this cast throws.
        int orientation = ((Activity)context).getRequestedOrientation();
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            videoView.titleLayout.setVisibility(visibility);
        }
    }
}

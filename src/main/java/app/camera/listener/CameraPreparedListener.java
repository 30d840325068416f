/*
 * Plays a recorded video in the camera activity's VideoView on a loop. When the player is ready,
 * this listener shows the view and starts playback. It then installs error, completion and info
 * callbacks on that player. The completion callback rewinds the video, resets the activity's
 * progress to zero and starts it again, so the clip repeats.
 */
package app.camera.listener;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.edu.classroom.medialibrary.camera.activity.CameraMediaActivity;

public class CameraPreparedListener implements MediaPlayer.OnPreparedListener {
    public final CameraMediaActivity activity;

    public CameraPreparedListener(CameraMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.setVisibility(View.VISIBLE);
        Log.e("lh录像","是否播放=="+activity.videoView.isPlaying());
        // Returning here also skips installing the callbacks below, so they are set only on a
        // prepare that actually starts playback.
        if (activity.videoView.isPlaying()) return;
        activity.videoView.start();
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer arg0, int arg1, int arg2) {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);

                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion callback.
                return true;
            }
        });
        // Restart playback from the beginning once it finishes
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                activity.videoView.seekTo(0);
                activity.setProgress(0);
                activity.videoView.start();
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
    }
}

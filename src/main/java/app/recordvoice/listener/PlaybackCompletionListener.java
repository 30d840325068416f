/*
 * When playback completes, posts a call to the activity's releasePlayer on its handler 500 ms
 * later instead of releasing the player inside the completion callback.
 */
package app.recordvoice.listener;

import android.media.MediaPlayer;

import com.edu.classroom.medialibrary.recordvoice.activity.RecordVoiceActivity;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    //播放完成时的回调
    public final RecordVoiceActivity activity;

    public PlaybackCompletionListener(RecordVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.releasePlayer();
            }
        }, 500);
    }
}

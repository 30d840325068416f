/*
 * Sets the activity's userSeeking flag while a finger is on the view and clears it when the touch
 * ends or is cancelled. At release it calls togglePlay(false) if playback was running before the
 * touch but is paused now.
 */
package app.recordvoice.listener;

import android.view.MotionEvent;
import android.view.View;

import com.edu.classroom.medialibrary.recordvoice.activity.RecordVoiceActivity;

public class PlaybackSeekTouchListener implements View.OnTouchListener {
    public final RecordVoiceActivity activity;
    public PlaybackSeekTouchListener(RecordVoiceActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.userSeeking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                activity.userSeeking = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.userSeeking = false;
                // The two flags are read only at release, so togglePlay(false) runs only when
                // lastPlayPaused is false and playPaused is true.
                if (!activity.lastPlayPaused && (activity.playPaused)) {
                    activity.togglePlay(false);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }
}

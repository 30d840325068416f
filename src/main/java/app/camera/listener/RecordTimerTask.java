/*
 * Runs once per timer tick during recording. It posts a UI update of the elapsed/limit counter to
 * the activity and then advances the shared second count.
 */
package app.camera.listener;

import android.annotation.SuppressLint;

import com.edu.classroom.medialibrary.camera.activity.CameraMediaActivity;

import app.camera.storage.MediaPathUtils;

import java.util.TimerTask;

public class RecordTimerTask extends TimerTask {
    public final CameraMediaActivity activity;

    public RecordTimerTask(CameraMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // Recording is limited to 300 seconds
                if (activity.recordedSeconds < 300) {
                    activity.countDownText.setText(MediaPathUtils.formatDuration(activity.recordedSeconds) + "/" + MediaPathUtils.formatDuration(300));

                } else {
                    activity.showVideoPreview();
                }
            }
        });
        // The increment happens on the timer thread right after posting, so the posted update may
        // read the new value; a count of 65 shows as 01:05/05:00.
        activity.recordedSeconds++;
    }
}

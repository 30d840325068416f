/*
 * Handles the end of audio playback for an AudioImage: with loop playback on, playback starts
 * again; otherwise its spectrum view is marked stopped, redrawn once and its refresh timer
 * cancelled.
 */
package app.media.audio.player;

import android.media.MediaPlayer;

import com.edu.classroom.medialibrary.audio.view.AudioImage;
import com.edu.classroom.medialibrary.audio.view.SpectrumView;

public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioImage image;

    public AudioCompletionListener(AudioImage image) {
        this.image = image;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (image.loopPlayback) {
            image.play();
        } else {
            SpectrumView spectrumView = image.spectrumView;
            spectrumView.playing = false;
            spectrumView.invalidate();
            // A cancelled Timer cannot schedule again, so it is nulled, and the null check keeps a
            // repeated completion from failing here.
            if (spectrumView.timer != null) {
                spectrumView.timer.cancel();
                spectrumView.timer = null;
            }
        }
    }
}

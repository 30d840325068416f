/*
 * Timer task that, on each run, posts an empty message with what value 1 to the spectrum view's
 * frame handler, so the handler's thread does the redraw.
 */
package app.media.audio.player;

import com.edu.classroom.medialibrary.audio.view.SpectrumView;

import java.util.TimerTask;

/**
 * 声波线程
 */
public class SpectrumRefreshTask extends TimerTask {
    public final SpectrumView view;

    public SpectrumRefreshTask(SpectrumView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.frameHandler.sendEmptyMessage(1);
    }
}

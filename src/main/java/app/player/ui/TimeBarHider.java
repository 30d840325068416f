/*
 * Runnable that ends any scrub in progress on its time bar by calling stopScrubbing with false.
 */
package app.player.ui;

import com.edu.classroom.medialibrary.video.exoplayer.CustomTimeBar;

public final class TimeBarHider implements Runnable {
    public final CustomTimeBar timeBar;

    public TimeBarHider(CustomTimeBar timeBar) {
        this.timeBar = timeBar;
    }

    @Override
    public final void run() {
        timeBar.stopScrubbing(false);
    }
}

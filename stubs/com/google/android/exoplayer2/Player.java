// Stand-in for ExoPlayer 2's Player (not served by a registry; a player is a renderer): the state and
// listener calls a SimpleExoPlayer keeps.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int DISCONTINUITY_REASON_PERIOD_TRANSITION = 0;
    int DISCONTINUITY_REASON_SEEK = 1;

    Timeline getCurrentTimeline();

    int getCurrentWindowIndex();

    long getDuration();

    long getCurrentPosition();

    void seekTo(int windowIndex, long positionMs);

    interface EventListener {
        void onIsPlayingChanged(boolean isPlaying);

        void onTimelineChanged(Timeline timeline, int reason);

        void onSeekProcessed();

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity(int reason);
    }
}

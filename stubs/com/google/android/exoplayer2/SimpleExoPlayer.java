// Stand-in for ExoPlayer 2's SimpleExoPlayer: no decoding or output. It keeps the playlist, playWhenReady and a
// position that runs on the main looper's clock while playing, moves to the next item (or ends) when an item
// of known duration runs out, and tells its listeners as ExoPlayer does.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    public final Context context;
    public final List<EventListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Timeline timeline = new Timeline(new ArrayList<>(), new long[0]);
    public int state = STATE_IDLE;
    public boolean playWhenReady;
    public int windowIndex;
    public long positionMs;
    // clock time at which positionMs was last taken, while playing
    public long since;
    public final Runnable itemEnd = this::onItemEnd;

    public SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public static class Builder {
        public final Context context;
        /**
         * The load control is only kept, and build() never passes it on, where ExoPlayer uses it
         * to decide how much to buffer.
         */
        public DefaultLoadControl loadControl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLoadControl(DefaultLoadControl loadControl) {
            this.loadControl = loadControl;
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Prepares at once on the calling thread: a missing local file reaches the listeners before
     * this returns and the state is left as it was, and otherwise the player goes straight to
     * ready with no buffering state, where ExoPlayer does this work asynchronously.
     */
    public void prepare(MediaSource source) {
        long[] durations = new long[source.uris.size()];
        for (int i = 0; i < durations.length; i++) {
            Uri uri = source.uris.get(i);
            durations[i] = C_TIME_UNSET;
            // Only a local file gets a duration; any other uri keeps an unset one, so it is not
            // seekable and never ends on its own.
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                if (!new File(uri.getPath()).exists()) {
                    ExoPlaybackException e = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE,
                            new FileNotFoundException(uri.getPath()));
                    for (EventListener l : new ArrayList<>(listeners)) l.onPlayerError(e);
                    return;
                }
                durations[i] = readDuration(uri.getPath());
            }
        }
        timeline = new Timeline(source.uris, durations);
        for (EventListener l : new ArrayList<>(listeners)) l.onTimelineChanged(timeline, 0);
        setState(STATE_READY);
    }

    static final long C_TIME_UNSET = Long.MIN_VALUE + 1;

    static long readDuration(String path) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? C_TIME_UNSET : Long.parseLong(d);
        } catch (RuntimeException e) {
            return C_TIME_UNSET;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        boolean was = isPlaying();
        positionMs = getCurrentPosition();
        since = SystemClock.uptimeMillis();
        boolean told = this.playWhenReady == playWhenReady;
        this.playWhenReady = playWhenReady;
        // like ExoPlayer, listeners hear only a change
        if (!told) for (EventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(playWhenReady, state);
        changed(was);
    }

    public boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public long getDuration() {
        return timeline.isEmpty() ? C_TIME_UNSET : timeline.durationsMs[windowIndex];
    }

    @Override
    public long getCurrentPosition() {
        long p = positionMs + (isPlaying() ? SystemClock.uptimeMillis() - since : 0);
        long d = getDuration();
        return d > 0 ? Math.min(p, d) : p;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        boolean was = isPlaying();
        // The index and position are taken as given, where ExoPlayer throws
        // IllegalSeekPositionException for an index outside the timeline.
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        since = SystemClock.uptimeMillis();
        for (EventListener l : new ArrayList<>(listeners)) l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        for (EventListener l : new ArrayList<>(listeners)) l.onSeekProcessed();
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        } else {
            changed(was);
        }
    }

    public void release() {
        handler.removeCallbacks(itemEnd);
        listeners.clear();
        state = STATE_IDLE;
    }

    void setState(int s) {
        boolean was = isPlaying();
        state = s;
        for (EventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(playWhenReady, state);
        changed(was);
    }

    // Tells isPlaying changes and schedules the end of the current item.
    void changed(boolean was) {
        handler.removeCallbacks(itemEnd);
        if (isPlaying() && getDuration() > 0) {
            handler.postDelayed(itemEnd, getDuration() - getCurrentPosition());
        }
        if (was != isPlaying()) {
            for (EventListener l : new ArrayList<>(listeners)) l.onIsPlayingChanged(isPlaying());
        }
    }

    void onItemEnd() {
        if (windowIndex + 1 < timeline.durationsMs.length) {
            windowIndex++;
            positionMs = 0;
            since = SystemClock.uptimeMillis();
            for (EventListener l : new ArrayList<>(listeners)) l.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
            changed(true);
        } else {
            positionMs = getDuration();
            setState(STATE_ENDED);
        }
    }
}

// Stand-in for ExoPlayer 2's Timeline: one window per playlist item, with its duration when known.
package com.google.android.exoplayer2;

import android.net.Uri;

import java.util.List;

public class Timeline {
    public final List<Uri> uris;
    public final long[] durationsMs;

    public Timeline(List<Uri> uris, long[] durationsMs) {
        this.uris = uris;
        this.durationsMs = durationsMs;
    }

    public boolean isEmpty() {
        return durationsMs.length == 0;
    }

    public Window getWindow(int index, Window window) {
        window.uri = uris.get(index);
        window.durationMs = durationsMs[index];
        // Seekable here just means a known positive duration; in ExoPlayer the media source
        // decides this.
        window.isSeekable = durationsMs[index] > 0;
        return window;
    }

    public static class Window {
        public Uri uri;
        public long durationMs;
        public boolean isSeekable;
    }
}

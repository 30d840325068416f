// Stand-in for ExoPlayer 2's ProgressiveMediaSource: one media file or URL.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ProgressiveMediaSource extends MediaSource {
    public final DefaultDataSourceFactory dataSourceFactory;

    public ProgressiveMediaSource(DefaultDataSourceFactory dataSourceFactory, Uri uri) {
        // The factory is only kept, and no data is ever read through it.
        this.dataSourceFactory = dataSourceFactory;
        uris.add(uri);
    }

    public static class Factory {
        public final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(dataSourceFactory, uri);
        }
    }
}

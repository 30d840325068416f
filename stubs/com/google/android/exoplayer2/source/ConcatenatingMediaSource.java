// Stand-in for ExoPlayer 2's ConcatenatingMediaSource: the items of its sources, one after another.
package com.google.android.exoplayer2.source;

public class ConcatenatingMediaSource extends MediaSource {
    public ConcatenatingMediaSource(MediaSource... sources) {
        for (MediaSource s : sources) {
            uris.addAll(s.uris);
        }
    }
}

// Stand-in for ExoPlayer 2's MediaSource: the playlist items (uris) it stands for.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaSource {
    public final List<Uri> uris = new ArrayList<>();
}

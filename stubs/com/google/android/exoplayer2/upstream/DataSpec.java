// Stand-in for ExoPlayer 2's DataSpec: the request an HTTP error was for.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public class DataSpec {
    public Uri uri;
}

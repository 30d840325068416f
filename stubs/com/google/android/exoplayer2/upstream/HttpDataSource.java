// Stand-in for ExoPlayer 2's HttpDataSource: only its error types (the stand-in player makes no requests).
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface HttpDataSource {
    class HttpDataSourceException extends IOException {
        public DataSpec dataSpec;
    }

    class InvalidResponseCodeException extends HttpDataSourceException {
    }
}

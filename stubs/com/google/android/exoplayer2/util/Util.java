// Stand-in for ExoPlayer 2's Util: getStringForTime formats ms as [h:]mm:ss.
package com.google.android.exoplayer2.util;

import java.util.Formatter;

public class Util {
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        long s = timeMs < 0 ? 0 : (timeMs + 500) / 1000;
        builder.setLength(0);
        return (s >= 3600 ? formatter.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : formatter.format("%02d:%02d", s / 60, s % 60)).toString();
    }
}

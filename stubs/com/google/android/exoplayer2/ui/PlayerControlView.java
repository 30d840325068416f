// Stand-in for ExoPlayer 2's PlayerControlView: only its visibility listener type.
package com.google.android.exoplayer2.ui;

public class PlayerControlView {
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}

/*
 * Plays a video file through MediaPlayer on this TextureView. Setting a path and the surface
 * becoming available both call openVideo, which goes ahead only when both are present, so either
 * can come first. Each open first releases the previous player and Surface. Control methods act on
 * the current player and do nothing or return 0 when there is none, and destroying the surface
 * releases everything.
 */
package com.edu.classroom.medialibrary.video.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a video file with MediaPlayer on a TextureView; the player is prepared once both the path
 * and the surface are there.
 */
public class TextureViewVideo extends TextureView implements TextureView.SurfaceTextureListener {
    public MediaPlayer player;
    public String path;
    /**
     * Handed to each new player, so it must be set before the open it is meant for; changing it
     * later does not reach an existing player.
     */
    public MediaPlayer.OnPreparedListener preparedListener;
    private Surface surface;

    public TextureViewVideo(Context context) {
        this(context, null);
    }

    public TextureViewVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void openVideo() {
        // isAvailable stays false until the SurfaceTexture exists; onSurfaceTextureAvailable calls
        // this again at that point.
        if (path == null || !isAvailable()) {
            return;
        }
        // Releasing first means a second path does not leave the older player and Surface running.
        release();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            // The Surface wraps this view's texture and is kept in a field so release can free it.
            surface = new Surface(getSurfaceTexture());
            player.setSurface(surface);
            player.setOnPreparedListener(preparedListener);
            // prepareAsync returns at once and preparedListener fires when the player is ready, so
            // playback should start from that callback.
            player.prepareAsync();
        } catch (Exception e) {
            // An error here is only printed and does not reach the caller.
            e.printStackTrace();
        }
    }

    public void start() {
        if (player != null) player.start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void seekTo(int msec) {
        if (player != null) player.seekTo(msec);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void stopPlayback() {
        release();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        // Returning true tells the TextureView it may free the SurfaceTexture now, since release
        // has already let go of the player and Surface.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

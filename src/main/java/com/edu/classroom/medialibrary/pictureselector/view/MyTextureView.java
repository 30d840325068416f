/*
 * Plays one local video file onto this view's surface and reports its position to a listener every
 * 500 ms. The player is loaded and prepared when the surface texture appears, or again whenever
 * setPath names an existing file while the surface is ready; nothing here calls start(). At the
 * end of a video the player is reset and prepared again on the same file before the completion
 * listener runs. Destroying the texture frees the surface, player and timer.
 */
package com.edu.classroom.medialibrary.pictureselector.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义播放小视频预览
 */
public class MyTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Must be an Activity, since the progress task casts it to post onto the UI thread.
     */
    public Context context;
    public MediaPlayer mediaPlayer= new MediaPlayer();
    /**
     * True from onSurfaceTextureAvailable until onSurfaceTextureDestroyed; setPath reloads the
     * player only while it holds.
     */
    public boolean surfaceReady = false;
    public Surface surface;
    public String path;
    /**
     * 标志进度监听
     */
    public Timer progressTimer;

    public ProgressListener progressListener;
    public CompletionListener completionListener;

    /**
     * Reuses the existing timer or makes one, then schedules a task at once and every 500 ms; each
     * call adds another task, so two calls without a cancel give two progress callbacks per
     * period.
     */
    public final void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressListener != null) {
                            // Exceptions, such as from a released or null player, are swallowed so
                            // the timer keeps running.
                            try {
                                int progress = mediaPlayer.getCurrentPosition();
                                progressListener.onProgress(progress);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        }, 0, 500);

    }

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setSurfaceTextureListener(this);
    }

    public MyTextureView(Context context) {
        super(context);
        this.context = context;
        this.setSurfaceTextureListener(this);
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        surfaceReady = true;
        surface = new Surface(surfaceTexture);
        // Recreated here because destroying the texture releases the player and sets it to null.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // A null path makes new File throw, which the catch below swallows, leaving the player
            // unloaded.
            final File file = new File(path);
            if (!file.exists()) {
                return;
            }
            // Reset returns the player to the idle state that setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // Stops progress updates, then reloads and prepares the same file so the
                    // player sits prepared at the start again before the completion listener is
                    // told.
                    if (progressTimer != null) {
                        progressTimer.cancel();
                        progressTimer = null;
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        try {
                            mediaPlayer.setDataSource(file.getAbsolutePath());
                            mediaPlayer.prepare();
                            startProgressTimer();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (completionListener != null) {
                        completionListener.onCompletion2();
                    }
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                }
            });
            // Prepares synchronously on this thread, then starts progress reporting.
            mediaPlayer.prepare();
            startProgressTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surfaceReady = false;
        if (surface != null) {
            surface.release();
        }
        surface = null;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // Returning true lets TextureView release the SurfaceTexture once the surface, player and
        // timer are freed here.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    public void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public interface CompletionListener {
        void onCompletion2();
    }

    public void setOnProgressChangeListener(ProgressListener listener) {
        progressListener = listener;
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

    /**
     * The path is stored even when the file is missing, so a later surface uses it; when the
     * surface is not ready, loading waits for onSurfaceTextureAvailable.
     */
    public void setPath(String outputPath) {
        path = outputPath;
        final File file = new File(path);
        if (!file.exists()) {
            return;
        }

        if (surfaceReady && mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.prepare();
                startProgressTimer();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}

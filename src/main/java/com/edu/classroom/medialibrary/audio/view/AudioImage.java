/*
 * Wraps the inflated view_audio layout and plays or pauses the audio file at path when its
 * spectrum view is tapped. The touch listener forwards each event to the parent and treats a short
 * press and release as a tap that calls play(). play() checks the file, builds and prepares a
 * MediaPlayer on first use, then toggles between pause and start. It cancels or schedules the
 * SpectrumView timer so the bar animation follows playback. Missing or unreadable files switch to
 * the damaged look, and detaching cancels the timer and releases the player.
 */
package com.edu.classroom.medialibrary.audio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.media.audio.player.AudioCompletionListener;
import app.media.audio.player.SpectrumRefreshTask;
import app.bus.MediaUtils;

import com.edu.classroom.medialibrary.R;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

@SuppressWarnings("WeakerAccess")
public class AudioImage extends RelativeLayout {
    public SpectrumView spectrumView;
    public View dottedLine;
    public View damageBg;
    public TextView nameView;

    /**
     * Created lazily, so play() loads path and sets the name label while this field is null.
     */
    public MediaPlayer mediaPlayer;
    public ViewGroup parentView;

    public String path;

    public boolean loopPlayback = false;
    public Context context;

    public AudioImage(Context context) {
        this(context, null);
    }

    public AudioImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public AudioImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with a null root drops the layout root's own layout params, so addView
        // attaches it with RelativeLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_audio, null);
        spectrumView = (SpectrumView) view.findViewById(R.id.spectrum_view);
        nameView = (TextView) view.findViewById(R.id.audio_name);
        dottedLine = view.findViewById(R.id.audio_line_border);
        damageBg = view.findViewById(R.id.damage_audio_bg);
        addView(view);

        //此处处理父布局的拖动事件
        spectrumView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The parent is looked up once, on the first touch, and every event, taps
                // included, is then also passed to its onTouchEvent.
                if (parentView == null)
                    parentView = (ViewGroup) getParent();
                parentView.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates stay comparable even if the view moves during the
                        // gesture.
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int upX = (int) event.getRawX();
                        int upY = (int) event.getRawY();
                        double distance = Math.sqrt((downX - upX) * (downX - upX) + (downY - upY) * (downY - upY));
                        // Movement under 5 pixels counts as a tap: down at (100,200) and up at
                        // (103,204) give exactly 5.0, which is not under 5, so play() is not
                        // called.
                        if (distance < 5) {
                            play();
                        }
                        break;

                }
                // Returning true for ACTION_DOWN is what makes this view receive the later
                // ACTION_UP.
                return true;
            }
        });
    }

    public int downX, downY;

    /**
     * 播放/暂停
     */
    public void play() {

        File file;
        // A missing file shows a toast and the damaged state, and returns before any MediaPlayer
        // is created.
        if (!(file = new File(path)).exists()) {
            MediaUtils.showToast(context, R.string.audio_video);
            spectrumView.setDamage(true);
            damageBg.setVisibility(VISIBLE);
            return;
        }

        if (mediaPlayer == null) {
            path = path;
            file = new File(path);
            if (!file.exists()) {
                damageBg.setVisibility(VISIBLE);
                spectrumView.setDamage(true);
            }
            // The label is the file name without its last extension: lesson1.mp3 becomes lesson1,
            // a name with no dot stays whole, and .hidden becomes an empty string.
            String name = file.getName();
            if (name != null && name.length() > 0) {
                int dot = name.lastIndexOf('.');
                if ((dot > -1) && (dot < (name.length())))
                    name = name.substring(0, dot);
            }
            nameView.setText(name);
            measure(0, 0);
            String uri = path;
            try {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // reset() returns the player to idle, which setDataSource requires. prepare()
                // blocks the calling thread, and an IOException marks the view damaged.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(uri);
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
            } catch (IOException e) {
                // On a failed load the player is released and cleared, so the next tap rebuilds it
                // from scratch.
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                damageBg.setVisibility(VISIBLE);
                spectrumView.setDamage(true);
                return;
            }
        }
        if (mediaPlayer.isPlaying()) {
            // 停止频谱动画
            spectrumView.playing = false;
            spectrumView.invalidate();
            // Cancelling and nulling the timer here lets the start branch schedule a fresh one
            // next time.
            Timer timer = spectrumView.timer;
            if (timer != null) {
                timer.cancel();
                spectrumView.timer = null;
            }
            mediaPlayer.pause();
            spectrumView.setRotation(0);
        } else {
            // 启动频谱动画定时刷新
            if (!spectrumView.playing) {
                // A new timer is made only while playing is false, so starting while the flag is
                // already set adds no second refresh task; it first fires after 100 ms and then
                // every refreshPeriod ms.
                spectrumView.timer = new Timer();
                spectrumView.timer.schedule(new SpectrumRefreshTask(spectrumView), 100L, spectrumView.refreshPeriod);
            }
            spectrumView.playing = true;
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation and frees the player; with mediaPlayer null, a later play() reloads
        // path from the start.
        Timer timer = spectrumView.timer;
        if (timer != null) {
            timer.cancel();
            spectrumView.timer = null;
        }
        spectrumView.playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Playback position in milliseconds, or 0 when no player exists: before the first play, after
     * a failed load, or after detaching.
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void setLoopPlayback(boolean loopPlayback) {
        this.loopPlayback = loopPlayback;
    }

    public void setShowDotted(boolean isShow) {
        if (isShow) {
            dottedLine.setVisibility(View.VISIBLE);
        } else {
            dottedLine.setVisibility(View.GONE);
        }
    }
}

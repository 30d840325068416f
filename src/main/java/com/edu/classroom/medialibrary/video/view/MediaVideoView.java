/*
 * Controls playback of a TextureViewVideo taken from the same layout, with a cover image, time
 * labels, a progress bar, a volume bar bound to the music stream, and close, minimize, capture and
 * mute buttons. Whether playback is running is read from videoView.isPlaying each time, while the
 * resume point in milliseconds lives in position: pausing, minimizing, seeking and completion
 * write it, and startPlayback seeks to it before starting. A Timer posts message 1000 once a
 * second so the handler moves the progress bar during playback. onPrepared fills in the duration,
 * either auto-plays or hides the surface, and only then installs the error, completion and info
 * listeners on the MediaPlayer it is handed.
 */
package com.edu.classroom.medialibrary.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.bus.MediaUtils;

import com.edu.classroom.medialibrary.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放器
 */
public class MediaVideoView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener {

    public static final int defaultPosition = 0;

    public TextureViewVideo videoView;    //显示视频的控件

    public ImageView coverImage;   //视频封面图

    public ImageView playButton;//播放与暂停按钮

    public TextView totalTimeText;//总时长

    public TextView currentTimeText; //当前时长

    public SeekBar progressSeekBar;   //进度条

    public Context context;

    public Timer progressTimer;//播放进度的计时器

    /**
     * Milliseconds; startPlayback seeks here on every call, and completion resets it to 0.
     */
    public int position;    //记录视频播放位置

    public ImageView closeButton, minButton, inputButton, voiceControlButton;
    public SeekBar volumeSeekBar;
    public FloatVideoCallback floatCallback;
    /**
     * Read only in onPrepared, where it chooses between starting playback and hiding the surface.
     */
    public boolean autoPlay = false;

    /**
     * Both are read from STREAM_MUSIC during init; the volume bar uses that stream's own range,
     * from 0 to maxVolume.
     */
    public int volume;    //记录当前音量
    public int maxVolume; //最大音量

    public AudioManager audioManager;
    /**
     * Starts false whatever the stream's real mute state is at init, and flips on each press of
     * the mute button.
     */
    public boolean muted = false;
    /**
     * Holds the frame drawn as the cover background after a minimize; it is recycled only when a
     * later minimize replaces it.
     */
    public Bitmap bitmap = null;
    public BitmapDrawable bitmapDrawable = null;
    public PlayCompletionListener completionListener;

    public LinearLayout controlLayout;//播放控制栏

    /**
     * Tick 1000 moves the bar only while the video reports playing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000://播放时更新进度
                    if (videoView.isPlaying()) {
                        progressSeekBar.setProgress(videoView.getCurrentPosition());
                    }
                    break;
            }
        }
    };

    public MediaVideoView(Context context) {
        super(context);
        init(context);
    }

    public MediaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public MediaVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    public final void init(Context context) {
        this.context = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.media_video_view, this, true);
        coverImage = rootView.findViewById(R.id.video_image);
        playButton = rootView.findViewById(R.id.media_play);
        playButton.setOnClickListener(this);
        totalTimeText = rootView.findViewById(R.id.media_total_time);
        currentTimeText = rootView.findViewById(R.id.media_current_time);
        controlLayout = rootView.findViewById(R.id.play_control);
        progressSeekBar = rootView.findViewById(R.id.media_seekbar);
        progressSeekBar.setOnSeekBarChangeListener(this);
        videoView = rootView.findViewById(R.id.media_video);

        closeButton = rootView.findViewById(R.id.video_close);
        minButton = rootView.findViewById(R.id.video_min);
        inputButton = rootView.findViewById(R.id.video_input);
        volumeSeekBar = rootView.findViewById(R.id.video_voice);
        voiceControlButton = rootView.findViewById(R.id.video_voice_control);

        closeButton.setOnClickListener(this);
        minButton.setOnClickListener(this);
        inputButton.setOnClickListener(this);
        voiceControlButton.setOnClickListener(this);

        volumeSeekBar.setOnSeekBarChangeListener(this);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(volume);
    }

    public void setIsAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * true pauses and saves the pause point; false shows the surface, resumes from position and
     * restarts the ticks.
     */
    public void setMediaViewPlayState(boolean playState) {
        if (playState) {//暂停
            videoView.pause();
            position = videoView.getCurrentPosition();
            playButton.setImageResource(R.drawable.video_play_selector);
            if (null != progressTimer) {
                // startProgressTimer always creates a new Timer, so every pause cancels the
                // old one to stop the ticks.
                progressTimer.cancel();
            }
        } else {//播放
            showVideo();
            startPlayback();
            startProgressTimer();//开启进度计时
        }
    }

    public void setPlayControlStage(boolean show) {
        // GONE also removes the control bar from layout, rather than just hiding it.
        controlLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnFloatVideoPlay(FloatVideoCallback floatVideoPlay) {
        this.floatCallback = floatVideoPlay;
    }

    public void setOnPlayCompletionListener(PlayCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void showVideo() {
        videoView.setVisibility(View.VISIBLE);
    }

    public void hideVideo() {
        videoView.setVisibility(View.INVISIBLE);
    }

    public void togglePlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setImageResource(R.drawable.video_play_selector);
            if (progressTimer != null) {
                progressTimer.cancel();
            }
        } else {
            showVideo();
            startPlayback();
            startProgressTimer();//开启进度计时
        }
        // Runs after both branches: after a pause it holds the pause point, and after a start it
        // holds where playback resumed.
        position = videoView.getCurrentPosition();
    }

    public void startPlayback() {
        // The seek happens even when already playing, and then the early return skips start; for
        // position 30000 a stopped video jumps to 30 s and starts.
        videoView.seekTo(position);

        if (videoView.isPlaying()) {
            return;
        }
        videoView.start();
        playButton.setImageResource(R.drawable.video_pause_selector);
    }

    /**
     * 开启进度计时
     */
    public final void startProgressTimer() {
        // Any earlier timer is cancelled before the reference is overwritten.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer thread and only posts, leaving the views to the
                // handler.
                handler.sendEmptyMessage(1000);
            }
        }, 1000, 1000);//延时一秒运行，每一秒执行一次
    }

    public void getBitmap() {
        Bitmap bmp;
        // Unlike a pause, a capture does not check whether the surface is visible, and the bitmap
        // is handed to the callback without being recycled here.
        bmp = videoView.getBitmap();
        if (bmp != null) {
            if (floatCallback != null) {
                floatCallback.onCapture(bmp);
            }
        }
    }


    public int getCurrentMillisecond() {
        // Returns 0 when there is no video view.
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }

    /**
     * 获取到视频截图的interface
     */
    public interface FloatVideoCallback {

        /**
         * close follows the release of the video; onMinimize is told whether the video was playing
         * before minimize paused it.
         */
        void close();

        void onCapture(Bitmap bitmap);

        void onMinimize(boolean isPlaying);
    }

    @Override
    public void onClick(View view) {
        if (R.id.media_play == view.getId()) {
            /**播放和暂停*/
            togglePlay();
        } else if (view.getId() == R.id.video_close) {
            /**关闭*/
            if (videoView != null) {
                // The timer is cancelled and the video released first, then ticks already queued
                // are removed so none reaches the handler after the release.
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                videoView.release();
                handler.removeMessages(1000);
            }
            if (null != floatCallback) {
                floatCallback.close();
            }
        } else if (view.getId() == R.id.video_min) {
            /**发送消息进行最小化*/
            if (floatCallback != null) {
                boolean isPlaying = videoView.isPlaying();
                if (isPlaying) {
                    videoView.pause();
                    try {
                        // After a pause, the calling thread is blocked for 100 ms before the
                        // position and frame are read.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // 保存暂停位置 如果是起点则从头开始播放
                position = videoView.getCurrentPosition();
                // At position 0 no cover is shown; otherwise the current frame becomes the cover,
                // and only after the new drawable is set is the previous frame recycled.
                if (position == 0) {
                    bitmapDrawable = null;
                    coverImage.setBackground(null);
                } else {
                    Bitmap bm = videoView.getBitmap();
                    bitmapDrawable = new BitmapDrawable(context.getResources(), bm);
                    coverImage.setBackground(bitmapDrawable);
                    if (null != bitmap && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    bitmap = bm;
                }
                floatCallback.onMinimize(isPlaying);
            }
        } else if (view.getId() == R.id.video_input) {
            /**截屏*/
            getBitmap();
        } else if (view.getId() == R.id.video_voice_control) {
            /**静音*/
            if (!muted) {
                // setStreamMute acts on the whole music stream, not just this player.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                voiceControlButton.setImageResource(R.drawable.video_voice_mute_selector);
            } else {
                voiceControlButton.setImageResource(R.drawable.voice_cortorl_selector);
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
            muted = !muted;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        int[] time = MediaUtils.toMinutesAndSeconds(videoView.getDuration());
        // The duration in milliseconds becomes the progress bar maximum, so bar values are
        // milliseconds.
        progressSeekBar.setMax(videoView.getDuration());
        totalTimeText.setText(String.format("%02d:%02d", time[0], time[1]));
        if (autoPlay) {
            showVideo();
            startPlayback();
        } else {
            hideVideo();
        }

        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On any error a click on the play button is simulated one second later, running
                // togglePlay; this Handler binds to the thread that calls onError.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playButton.performClick();
                    }
                }, 1000);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // onCompletion.
                return true;
            }
        });

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    // The listener is told first, and the view then rewinds: seek to 0, bar to 0,
                    // position to 0, play icon, hidden surface and cleared cover.
                    completionListener.onComplete();
                }
                videoView.seekTo(0);
                progressSeekBar.setProgress(0);
                setProgress(0);
                playButton.setImageResource(R.drawable.video_play_selector);
                hideVideo();
                coverImage.setBackground(null);
            }
        });

        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // Ticking starts with the first rendered frame; returning false marks the
                    // event as unhandled.
                    startProgressTimer();//开启进度计时
                }
                return false;
            }
        });

    }

    public void setProgress(int position) {
        // Sets the resume point used by the next startPlayback, not the seek bar.
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == progressSeekBar) {
            int[] time = MediaUtils.toMinutesAndSeconds(progress);
            currentTimeText.setText(String.format("%02d:%02d", time[0], time[1]));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == progressSeekBar) {
            // Once playback has moved past 0 the drag pauses it; at 0 togglePlay is run and the
            // surface is hidden for the drag.
            if (videoView.getCurrentPosition() > 0) {
                videoView.pause();
            } else {
                togglePlay();
                hideVideo();
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == progressSeekBar) {
            position = seekBar.getProgress();
            // Dropping the thumb at the very end backs off 2000 ms; with a duration of 120000
            // playback resumes at 118000.
            if (position == videoView.getDuration()) {
                position -= 2000;
            }
            showVideo();
            startPlayback();
        } else {
            volume = seekBar.getProgress();
            // FLAG_SHOW_UI also shows the system volume panel when the level is set.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * 播放完成回调
     */
    public interface PlayCompletionListener {
        /**
         * Called from the completion listener before the view rewinds to the start.
         */
        void onComplete();
    }
}

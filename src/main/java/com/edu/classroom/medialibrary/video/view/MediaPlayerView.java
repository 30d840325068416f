/*
 * Runs a video player view: it inflates one layout holding a TextureView, a cover image,
 * play/pause, time labels, a progress bar, a volume bar and close, minimize, capture and mute
 * buttons, and listens to all of them, to its surface and to MediaPlayer callbacks. The integer
 * playState is the shared state: onPrepared sets 2, onInfo moves it between 3, 4, 5 and 6,
 * onCompletion sets 7, onError sets -1 and close sets 0, and togglePlay and the seek bar handlers
 * branch on it. A Timer posts message 1000 once a second so the handler moves the progress bar
 * while playing. A self-repeating message 2000 polls the volume every 200 ms for as long as
 * volumeReceiver is registered. Close releases the kept SurfaceTexture, cancels the timer,
 * unregisters the receiver and then notifies the FloatVideoListener.
 */
package com.edu.classroom.medialibrary.video.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.bus.MediaUtils;

import com.edu.classroom.medialibrary.R;

import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "MediaPlayerView";

    public TextureView videoView;    //显示视频的控件

    public ImageView coverImage;   //视频封面图

    public ImageView playButton;//播放与暂停按钮

    public TextView totalTimeText;//总时长

    public TextView currentTimeText; //当前时长

    public SeekBar progressSeekBar;   //进度条

    public Context context;

    public Timer progressTimer;//播放进度的计时器

    /**
     * Written by the MediaPlayer callbacks and by close; togglePlay, isPlaying, refreshState and
     * the seek bar handlers only read it.
     */
    public int playState = 0;//播放状态；-1 : 播放错误;0 : 默认状态 即刚开始准备时的状态;1 : 正在准备播放视频;2 : 准备完好;3 : 正在播放状态;4 : 暂停播放状态;5 : 正在缓冲;6 : 暂停缓冲;7 : 播放结束;


    public int waitCount = 10;         //等待次数

    /**
     * Milliseconds to jump to once the next onPrepared has started playback; it is reset to 0
     * after that seek.
     */
    public long seekPosition = 0;    //视频的播放位置
    /**
     * Last percentage passed to onBufferingUpdate; it stays 0 until the first callback.
     */
    public int bufferPercentage = 0;   //缓冲百分比

    public ImageView closeButton, minButton, inputButton, voiceControlButton;
    public SurfaceTexture surfaceTexture;
    public SeekBar volumeSeekBar;
    public FloatVideoListener floatListener = null;
    /**
     * A flag only: setMute stores it, and the mute button, the receiver and the volume poll flip
     * or clear it.
     */
    public boolean mute = false;

    /**
     * Last volume level seen, either from the 200 ms poll or from the volume bar; the poll
     * compares each new reading against it to detect a change.
     */
    public int currentVolume = 0;              //当前音量

    public VolumeReceiver volumeReceiver = null;       //监听音量改变的广播

    /**
     * Built with no Looper, so it runs on the thread that created the view; the timer thread
     * reaches the views only by posting messages here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000://播放时更新进度
                    // Ticks that arrive while paused, buffering or finished leave the bar where it
                    // is.
                    if (3 == playState) {
                        int position = (int) getCurrentPosition();
                        progressSeekBar.setProgress(position);
                    }
                    break;
                case 2000: //监听音量变化
                    if (null != volumeReceiver) {
                        int realTimeVolume = getVolume();//设备实时音量
                        // Only a changed reading moves the volume bar and clears the mute flag, so
                        // a steady volume costs nothing beyond the read.
                        if (currentVolume != realTimeVolume) {
                            currentVolume = realTimeVolume;
                            volumeSeekBar.setProgress(currentVolume);
                            if (getMute()) {
                                setMute(false);
                            }
                        }
                        // The loop keeps itself going by resending; close sets volumeReceiver to
                        // null, the check above then fails and the polling stops.
                        handler.sendEmptyMessageDelayed(2000, 200);
                    }
                    break;
            }
        }
    };

    public MediaPlayerView(Context context) {
        super(context);
        init(context);
    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    public final void init(Context context) {
        this.context = context;

        // With attachToRoot true, inflate returns this view itself, so every lookup searches this
        // view's new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.media_video_view, this, true);
        coverImage = rootView.findViewById(R.id.video_image);
        playButton = rootView.findViewById(R.id.media_play);
        playButton.setOnClickListener(this);
        totalTimeText = rootView.findViewById(R.id.media_total_time);
        currentTimeText = rootView.findViewById(R.id.media_current_time);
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
        videoView.setSurfaceTextureListener(this);

        // Registered with the context passed in here; it is unregistered only by the close button,
        // which also nulls the field.
        volumeReceiver = new VolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("android.media.RINGER_MODE_CHANGED");
        context.registerReceiver(volumeReceiver, filter);

        // Starts the 200 ms volume poll that the handler keeps rescheduling.
        handler.sendEmptyMessageDelayed(2000, 200);
    }

    /**
     * May be null; the close, minimize and capture paths each check it before use.
     */
    public void setOnFloatVideoPlay(FloatVideoListener floatVideoPlay) {
        this.floatListener = floatVideoPlay;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            throw null;
        } else {
            // When a texture was kept from earlier, it is put back on the TextureView in place of
            // the new one.
            videoView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself; the one kept
        // in surfaceTexture lives until the close button releases it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public boolean isPlaying() {
        // Only state 3 counts, so buffering during playback (5) reports not playing.
        return 3 == playState;
    }

    public void refreshState() {
        if (4 == playState) {
            throw null;
        } else if (6 == playState) {
            throw null;
        } else if (7 == playState || -1 == playState) {
            throw null;
        }

    }

    public void togglePlay() {
        if (isPlaying()) {
            if (3 == playState) {
                throw null;
            } else if (5 == playState) {
                throw null;
            }
            playButton.setImageResource(R.drawable.video_play_selector);
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
        } else {
            // After completion or an error the surface stays hidden; in any other state it is
            // shown and the button switches to the pause icon.
            if (playState == 7 || playState == -1) {
                videoView.setVisibility(View.INVISIBLE);
            } else {
                videoView.setVisibility(VISIBLE);
                playButton.setImageResource(R.drawable.video_pause_selector);
            }
            refreshState();
            startProgressTimer();//开启进度计时
        }
    }

    /**
     * 开启进度计时
     */
    public final void startProgressTimer() {
        // A timer is created only when none exists, so repeated calls do not stack tick sources;
        // cancelling code must null the field for a later call to build a new one.
        if (progressTimer == null) {
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so it only posts the message and
                    // leaves the views to the handler.
                    handler.sendEmptyMessage(1000);
                }
            }, 1000, 1000);//延时一秒运行，每一秒执行一次
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public boolean getMute() {
        return mute;
    }


    public int getVolume() {
        return 0;
    }

    public void setVolume(int volume) {
    }

    public int getMaxVolume() {
        return 0;
    }


    /**
     * 缓存更新回调
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // MediaPlayer reports buffering as a percentage from 0 to 100.
        bufferPercentage = percent;
    }

    /**
     * 视频大小发生改变回调
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    /**
     * 播放进行监听回调
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The first rendered frame marks real playback: state 3, pause icon, visible surface and
        // progress ticks.
        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {//播放
            playState = 3;
            playButton.setImageResource(R.drawable.video_pause_selector);
            videoView.setVisibility(VISIBLE);
            startProgressTimer();//开启进度计时器
            Log.e(TAG, "onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
        } else if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {//开始缓冲
            // Buffering that starts while paused, or that is already paused-buffering, becomes 6;
            // from any other state it becomes 5.
            if (playState == 4 || playState == 6) {
                playState = 6;
                Log.e(TAG, "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
            } else {
                playState = 5;
                Log.e(TAG, "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {//缓冲结束
            // The end of buffering returns to the state held before it: 5 goes back to 3 and 6
            // goes back to 4.
            if (playState == 5) {//正在缓冲播放,继续播放视频
                playState = 3;
                Log.e(TAG, "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
            }
            if (playState == 6) {//正在缓冲暂停，继续暂停视频
                playState = 4;
                Log.e(TAG, "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
            } else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
                Log.e(TAG, "视频不能seekTo，为直播视频");
            } else {
                Log.e(TAG, "onInfo ——> what：" + what);
            }
        }
        // Returning true marks every info event as handled.
        return true;
    }


    /**
     * mediaPlayer预加载完成回调
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        playState = 2;
        // The duration in milliseconds is also the progress bar maximum, so bar progress and label
        // values are both milliseconds; elements 0 and 1 of the returned array are printed as
        // two-digit minutes and seconds.
        int[] time = MediaUtils.toMinutesAndSeconds((int) getDuration());
        progressSeekBar.setMax((int) getDuration());
        totalTimeText.setText(String.format("%02d:%02d", time[0], time[1]));
        Log.e(TAG, "STATE_PREPARED");

        // Playback is started before the seek; for seekPosition 45000 the player jumps to 45000 ms
        // and the field drops to 0, so the next prepare starts from the beginning.
        mp.start();
        if (seekPosition != 0) {
            mp.seekTo((int) seekPosition);
            seekPosition = 0;
        }
    }

    /**
     * 播放完成回调
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // State 7 makes togglePlay keep the surface hidden and makes onStopTrackingTouch store the
        // drop point in seekPosition.
        playState = 7;
        Log.e(TAG, "onCompletion ——> STATE_COMPLETED");
        coverImage.setBackground(null);
        progressSeekBar.setProgress(0);
        playButton.setImageResource(R.drawable.video_play_selector);
        videoView.setVisibility(View.INVISIBLE);
    }


    /**
     * mediaPlayer报错回调
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Errors carrying -38 or Integer.MIN_VALUE in what or extra are absorbed with no state
        // change; all others set state -1.
        if (what == -38 || what == Integer.MIN_VALUE || extra == -38 || extra == Integer.MIN_VALUE) {
            return true;
        }
        playState = -1;
        Log.e(TAG, "onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }


    /***************************  以下是 View 的监听   ******************************/

    @Override
    public void onClick(View view) {
        if (R.id.media_play == view.getId()) {
            /**播放和暂停*/
            togglePlay();
        } else if (view.getId() == R.id.video_voice_control) {
            /**静音*/
            if (!getMute()) {
                setMute(true);
            } else {
                setMute(false);
            }
        } else if (view.getId() == R.id.video_input) {
            /**截屏*/
            view.setEnabled(false);
            // The capture runs synchronously while the button is disabled, and the button is
            // enabled again once it returns.
            getBitmap();
            view.setEnabled(true);
        } else if (view.getId() == R.id.video_close) {
            /**关闭*/
            //发广播，如果文件盒还打开着就关闭
            Intent intent = new Intent("android.business.screen.action.CLOSE.OPEN.FILE");
            intent.putExtra("type", "video");
            // Sent with the extra type "video" to whatever receiver listens for this action.
            context.sendBroadcast(intent);

            if (waitCount == 11) {
                waitCount = 10;
            }
            waitCount = 10;

            if (surfaceTexture != null) {
                // This is the texture kept because onSurfaceTextureDestroyed returned false;
                // releasing and nulling it lets the next available surface be stored fresh.
                surfaceTexture.release();   //surfaceTexture置空
                surfaceTexture = null;
            }
            playState = 0;
            // The progress timer ends with the video, and a later play builds a new one.
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }

            Runtime.getRuntime().gc();
            if (null != floatListener) {
                // close is called before the receiver is unregistered, and stop only after it.
                floatListener.close();
            }
            // A second close finds the receiver already unregistered and nulled.
            if (null != volumeReceiver) {
                context.unregisterReceiver(volumeReceiver);
            }
            // Nulling the field also ends the 2000 poll loop and keeps a second close from
            // unregistering twice.
            volumeReceiver = null;
            if (null != floatListener) {
                floatListener.stop();
            }
        } else if (view.getId() == R.id.video_min) {
            /**发送消息进行最小化*/
            if (floatListener != null) {
                if (isPlaying()) {
                    togglePlay();
                }
                // The minimize callback receives no frame here, only null.
                floatListener.onMinimize(null);
            }
        }
    }

    /**
     * 静音事件监听
     */
    public class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A volume broadcast refreshes the bar from getVolume and clears the mute flag; a
            // ringer change sets the flag only when the ringer mode is silent.
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                int volume = getVolume();//当前实时音量
                volumeSeekBar.setProgress(volume);
                setMute(false);
            } else if (intent.getAction().equals("android.media.RINGER_MODE_CHANGED")) {
                //静音
                AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (mgr.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                    //设备静音
                    setMute(true);
                } else {
                    setMute(false);
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires both for drags and for the timer's setProgress calls, so the current-time label
        // follows both.
        if (seekBar == progressSeekBar) {
            int[] time = MediaUtils.toMinutesAndSeconds(progress);
            currentTimeText.setText(String.format("%02d:%02d", time[0], time[1]));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only the progress bar reacts when a drag starts; a drag on the volume bar is handled
        // when it is released.
        if (seekBar == progressSeekBar) {
            if (isPlaying()) {
                if (3 == playState) {
                    throw null;
                } else if (5 == playState) {
                    throw null;
                }
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == progressSeekBar) {
            int progress = seekBar.getProgress();
            // After completion or an error the drop point is stored in seekPosition, for
            // onPrepared to seek to once playback starts again.
            if (playState == 7 || playState == -1) {
                seekPosition = progress;
                refreshState();
                startProgressTimer();//开启进度计时
            } else {
                // In any other state the surface is shown and the button switches to the pause
                // icon before state handling and ticking resume.
                videoView.setVisibility(VISIBLE);
                playButton.setImageResource(R.drawable.video_pause_selector);
                refreshState();
                startProgressTimer();//开启进度计时
            }
        } else {
            // Storing the level in currentVolume first means the 200 ms poll sees no difference on
            // its next reading, as long as the reading matches this level.
            currentVolume = seekBar.getProgress();
            setVolume(currentVolume);
            setMute(false);
        }
    }

    /**
     * 获取到视频截图的interface
     */
    public interface FloatVideoListener {

        /**
         * onMinimize comes from the minimize button with a null bitmap, close and then stop come
         * from the close button, and onCapture comes from the capture button.
         */
        void onMinimize(Bitmap bitmap);

        void close();

        void onCapture(Bitmap bitmap);

        void stop();
    }

    /**
     * 用来获取bitmap
     */
    private void getBitmap() {
        Bitmap bmp;
        if (floatListener == null) {
            return;
        }
        // A frame is taken only while the surface is visible; when it is hidden, or when
        // TextureView cannot produce a bitmap, the listener is not called.
        if (videoView.getVisibility() == View.VISIBLE) {
            bmp = videoView.getBitmap();
        } else {
            bmp = null;
        }
        if (bmp != null) {
            floatListener.onCapture(bmp);
            if (videoView.getVisibility() == View.VISIBLE
                    && !bmp.isRecycled()) {
                // The bitmap is recycled as soon as onCapture returns, so a listener that keeps
                // the frame must copy it inside the callback.
                bmp.recycle();
            }
        }
    }

}

/*
 * Records a voice clip into a hidden temporary file through Mp3RecorderManager, lets the user
 * pause, resume, restart or finish it, then plays it back with a seek bar and a waveform. On save,
 * the temp file is renamed to a named file and the path is returned as result 1003. Recorder
 * callbacks and PlayThread reach the views only by posting numbered messages to handler. The flags
 * recording, recordPaused, playerPrepared and playPaused are shared by every method and decide
 * which branch runs. saveMode is set just before finishRecording and picks what happens after the
 * encoder stops.
 */
package com.edu.classroom.medialibrary.recordvoice.activity;

import app.utils.AppUtils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import audio.encoder.AudioEncoder;
import app.bus.MediaUtils;
import app.camera.storage.MediaPathUtils;
import app.recordvoice.dialog.ConfirmDialog;
import app.recordvoice.listener.PlaybackCompletionListener;
import app.recordvoice.listener.PlaybackSeekTouchListener;
import app.recordvoice.recorder.Mp3RecorderManager;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;
import com.edu.classroom.medialibrary.recordvoice.View.WaveProgressView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Besides clicks, the activity receives the recorder's elapsed time, waveform callbacks and seek
 * bar changes.
 */
@SuppressLint("Registered")
public class RecordVoiceActivity extends BaseActivity implements View.OnClickListener, Mp3RecorderManager.RecordProgressListener,
        WaveProgressView.WaveProgressListener, SeekBar.OnSeekBarChangeListener {
    public Context context;
    public static final int DEFAULT_FLAG = 0;
    public TextView recordTimeView;
    public TextView recordNameView;
    public TextView playTimeView;
    public ImageView playButton;
    public TextView voiceTimeView;
    public ImageView stopButton, startButton, audioListButton;
    public SeekBar playProgressBar;
    public WaveProgressView waveView;
    /**
     * Text for recordTimeView, as elapsed time over a fixed 600-second (10-minute) limit; it is
     * written here and shown only when message 1001 or updateTimeDisplay runs.
     */
    public String timeText = "00:00/10:00";
    /**
     * Elapsed recording time in ms, as reported by the recorder. finishRecording also uses it as
     * the seek bar maximum, so seek bar progress is measured in recorder time.
     */
    public long duration = 0L;
    /**
     * Length in ms reported by the prepared MediaPlayer. It can differ from duration, so positions
     * are scaled between the two.
     */
    public long mediaDuration = 0L;
    public Mp3RecorderManager recorder;
    /**
     * Stays null until startRecording creates a recording, so any method that builds a File from
     * it needs a recording to have been started first.
     */
    public String tempFilePath = null;
    public String savedFilePath = "";
    /**
     * Always ends with "/", so file names are joined by plain concatenation.
     */
    public String recordDir = "";
    public MediaPlayer mediaPlayer = null;
    public boolean recording = false;
    public boolean recordPaused = false;
    public boolean playPaused = false;
    public boolean lastPlayPaused = false;
    public boolean playerPrepared = false;
    /**
     * onProgressChanged and onStartTrackingTouch act only while this is true, so the setProgress
     * calls from message 1008 do not feed back into seekTo.
     */
    public boolean userSeeking = false;
    public String playPath = null;
    public PlayThread playThread;
    public ImageView returnButton;
    public LinearLayout rootLayout;

    /**
     * One of "", "returnSave", "outTimeSave", "notSave" or "onlySave" in this class. The switch at
     * the end of finishRecording reads it, and onResume clears it.
     */
    public String saveMode = "";
    public boolean showList = false;
    /**
     * onCreate replaces this with the intent extra, which may be null, so onClick checks for null
     * before use.
     */
    public ArrayList<String> alreadySelectPaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_voice;
    }

    // 处理计时、播放进度和按钮状态消息
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    updateTimeDisplay();
                    break;
                case 1005:
                    finish();
                    break;
                // 播放进度
                case 1008:
                    MediaPlayer mp = mediaPlayer;
                    if (mp != null) {
                        long playPosition = mp.getCurrentPosition();
                        waveView.setPlayPosition(playPosition);
                        // Converts the player position into recorder-time units to match the seek
                        // bar maximum: with duration 60000, mediaDuration 60500 and position
                        // 30250, mTime is 30000.
                        long mTime = duration * playPosition / mediaDuration;
                        String time = AppUtils.formatDuration(mTime);
                        playTimeView.setText(time);
                        playProgressBar.setProgress((int) mTime);
                    }
                    break;
                // 恢复按钮可点击
                case 1006:
                    startButton.setClickable(true);
                    stopButton.setClickable(true);
                    returnButton.setClickable(true);
                    break;
                case 1009:
                    // At the 10-minute limit the recording is finished in outTimeSave mode, which
                    // leaves stop and return visible; the user's stop tap then goes straight to
                    // saveAndFinish.
                    saveMode = "outTimeSave";
                    finishRecording();
                    break;
                case 1007:
                    setWaveRunning(false);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the final name as recordDir + title + compact duration + ".mp3", renames the temp
     * file to it, and asks the media scanner to index it. It then returns that single path with
     * result 1003 and closes the activity.
     */
    public final void saveAndFinish() {
        // The cast applies to duration before the division, so 65400 ms gives 65 seconds.
        int mDuration = (int) duration / 1000;
        String mDate = MediaPathUtils.formatDurationCompact(mDuration);
        Resources mResources = context.getResources();
        savedFilePath = recordDir + mResources.getString(R.string.record_tittle) + mDate + ".mp3";
        File tempFile = new File(tempFilePath);

        File finalFile = new File(savedFilePath);
        tempFile.renameTo(finalFile);
        AppUtils.scanMediaFile(context, savedFilePath);

        Intent mIntent = new Intent();
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(savedFilePath);
        mIntent.putStringArrayListExtra("select_path_list_key", pathList);
        mIntent.putExtra("is_new_add_key", true);
        // Result code 1003 is the same one onActivityResult uses when forwarding paths from the
        // file picker.
        setResult(1003, mIntent);
        finish();
    }

    public final void deleteTempFile() {
        File tempFile = new File(tempFilePath);
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * 播放/暂停功能模块
     *
     * @param userAction: 点击暂停图标,播放图标才需改变  flag为false,不改变
     */
    public final void togglePlay(boolean userAction) {
        if (!playerPrepared) {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.release();
                this.mediaPlayer = null;
            }
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            try {
                File tempFile = new File(playPath);
                // A missing file resets all playback and recording flags and shows a toast instead
                // of failing inside setDataSource.
                if (!tempFile.exists()) {
                    resetPlayer();
                    MediaUtils.showToast(context, R.string.no_file);
                    return;
                }
                this.mediaPlayer.setDataSource(playPath);
                this.mediaPlayer.prepare();
                mediaDuration = this.mediaPlayer.getDuration();
                waveView.totalDuration = mediaDuration;
                waveView.maxDuration = duration;
                playerPrepared = true;
                this.mediaPlayer.start();
                // Setting playing lets PlayThread begin posting message 1008 every 10 ms.
                playThread.playing = true;
                setWaveRunning(true);
                playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_record_play_pause));
            } catch (Exception e) {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                }
                resetPlayer();
                MediaUtils.showToast(context, R.string.file_bad);
            }
        } else {
            if (playPaused) {
                if (mediaPlayer != null) {
                    setWaveRunning(true);
                    if(userAction){
                        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_record_play_pause));
                    }
                    playPaused = false;
                    mediaPlayer.start();
                    playThread.playing = true;
                }
            } else {
                setWaveRunning(false);
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    if(userAction){
                        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_record_continue));
                    }
                    playPaused = true;
                    playThread.playing = false;
                }
            }
        }

    }

    /**
     * 暂停录音
     */
    public final void pauseRecording() {
        Mp3RecorderManager recorder = this.recorder;
        recorder.isRecording = false;
        AudioEncoder encoder = recorder.encoder;
        encoder.finished = false;
        encoder.running = false;
        setWaveRunning(false);
        recordPaused = true;
        recording = false;
    }

    /**
     * Acts as a toggle: a tap while recording pauses. Otherwise it checks for a microphone, free
     * space and mounted external storage. It releases any prepared player, then either resumes the
     * paused recorder or creates a new directory and recorder. startButton is disabled during
     * setup and re-enabled on every path.
     */
    public final void startRecording() {
        if (!recording) {
            if (!AppUtils.hasMicrophone(context)) {
                MediaUtils.showToast(context, R.string.has_not_mic);
                return;
            }
            saveMode = "";
            if (AppUtils.hasEnoughFreeSpace()) {
                audioListButton.setVisibility(View.GONE);
                startButton.setEnabled(false);
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    if (playerPrepared) {
                        releasePlayer();
                    }

                    // 录音时显示时间，隐藏录音名字
                    recordTimeView.setVisibility(View.VISIBLE);
                    recordNameView.setVisibility(View.GONE);
                    Resources mResources = context.getResources();
                    // Directory names use month, day, hour, minute and second digits, so two
                    // recordings started in the same second share a directory.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
                    recordNameView.setText(mResources.getString(R.string.record_tittle));
                    // Resuming needs both the paused flag and the temp file. If the temp file was
                    // deleted, for example by the return button, a new recorder is created
                    // instead.
                    if (recordPaused) {
                        File tempFile = new File(tempFilePath);
                        if (tempFile.exists()) {
                            // 继续录音
                            Mp3RecorderManager recorder = this.recorder;
                            recorder.isRecording = true;
                            // Restarting the clock from now with baseTime set to the time already
                            // recorded makes the elapsed time continue from the pause point
                            // instead of from zero.
                            recorder.startTime = System.currentTimeMillis();
                            recorder.baseTime = recorder.recordedTime;
                            new Thread(recorder.timerTask).start();
                            AudioEncoder encoder = recorder.encoder;
                            encoder.paused = false;
                            try {
                                encoder.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            recordDir = MediaPathUtils.audioDir + dateFormat.format(new Date()) + "/";
                            File dirFile = new File(recordDir);
                            if (!dirFile.exists()) {
                                dirFile.mkdirs();
                            }
                            // The temp name is "." + title + ".temp", which is the same in every
                            // recording; only the directory distinguishes recordings.
                            String time = "." + mResources.getString(R.string.record_tittle);
                            tempFilePath = recordDir + time + ".temp";
                            recorder = new Mp3RecorderManager(context, new File(recordDir, time + ".temp"));
                            recorder.progressListener = this;
                            recorder.start();
                        }
                    } else {
                        recordDir = MediaPathUtils.audioDir + dateFormat.format(new Date()) + "/";
                        File dirFile = new File(recordDir);
                        if (!dirFile.exists()) {
                            dirFile.mkdirs();
                        }
                        String time = "." + mResources.getString(R.string.record_tittle);
                        tempFilePath = recordDir + time + ".temp";
                        recorder = new Mp3RecorderManager(context, new File(recordDir, time + ".temp"));
                        recorder.progressListener = this;
                        recorder.start();
                    }
                    recording = true;
                    recordPaused = false;
                    playButton.setEnabled(false);
                    setWaveRunning(true);
                    // Buttons made unclickable elsewhere, such as the start button in the stop
                    // path, become clickable again after 500 ms.
                    handler.sendEmptyMessageDelayed(1006, 500L);
                    updateButtons();
                    startButton.setEnabled(true);
                } else {
                    startButton.setEnabled(true);
                    if (showList && !recordPaused) {
                        audioListButton.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                MediaUtils.showToast(context, R.string.have_no_space);
                startButton.setEnabled(true);
            }
        } else {
            // A tap while recording pauses, and the delay before re-enabling clicks here is 100
            // ms.
            pauseRecording();
            updateButtons();
            startButton.setEnabled(true);
            handler.sendEmptyMessageDelayed(1006, 100L);
        }
    }

    @Override
    public void updateRecordTime(String min, long time) {
        timeText = min;
        duration = time;
        String start = MediaPathUtils.formatDuration((int) duration / 1000);
        String end = MediaPathUtils.formatDuration(600);
        timeText = start + "/" + end;
        // 时间到 自动结束录音
        if (duration >= 600000L) {
            String endTime = MediaPathUtils.formatDuration(600);
            String endTime1 = MediaPathUtils.formatDuration(600);
            timeText = endTime + "/" + endTime1;
            handler.sendEmptyMessage(1009);
        }
        handler.sendEmptyMessage(1001);
    }

    /**
     * Stops the encoder, fixes the total time text and the seek bar maximum, and makes the temp
     * file the play source. It then runs the follow-up chosen by saveMode. recorder.encoder is set
     * to null, so a second call skips the encoder step.
     */
    public final void finishRecording() {
        String mfullTime = AppUtils.formatDuration(duration);
        voiceTimeView.setText(mfullTime);
        playProgressBar.setMax((int) duration);
        Mp3RecorderManager recorder = this.recorder;
        AudioEncoder encoder = recorder.encoder;
        if (encoder != null) {
            // A paused recorder has a stopped encoder. It is started again and then marked
            // finished, and a live recorder is marked finished and stopped directly.
            if (!recorder.isRecording) {
                encoder.paused = false;
                try {
                    encoder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                AudioEncoder currentEncoder = recorder.encoder;
                currentEncoder.finished = true;
                currentEncoder.running = false;
                recorder.encoder = null;
            } else {
                encoder.finished = true;
                encoder.running = false;
                recorder.encoder = null;
                recorder.isRecording = false;
            }
        }
        setWaveRunning(false);
        recordPaused = false;
        recording = false;
        playPath = tempFilePath;
        try {
            // Blocks the calling thread for 500 ms before the file is played, deleted or renamed
            // by the steps below.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        playButton.setEnabled(true);
        updateButtons();
        handler.sendEmptyMessageDelayed(1006, 500L);
        startButton.setEnabled(true);
        // returnSave discards the clip and starts a new one at once. outTimeSave leaves stop and
        // return visible for the user to confirm. notSave deletes the file, and onlySave renames
        // it and closes. An empty mode only resets the controls.
        switch (saveMode) {
            case "returnSave":
                deleteTempFile();
                startRecording();
                break;
            case "outTimeSave":
            case "noSpaceSave":
                startButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
                returnButton.setVisibility(View.VISIBLE);
                stopButton.setEnabled(true);
                returnButton.setEnabled(true);
                break;
            case "notSave":
                deleteTempFile();
                break;
            case "onlySave":
                saveAndFinish();
                break;
        }
    }

    /**
     * Both branches set showProgress from playerPrepared; the flag only switches clipBackground,
     * and invalidate redraws the view.
     */
    public final void setWaveRunning(boolean flag) {
        if (flag) {
            waveView.showProgress = playerPrepared;
            waveView.clipBackground = true;
            waveView.invalidate();
        } else {
            waveView.clipBackground = false;
            waveView.showProgress = playerPrepared;
            waveView.invalidate();
        }
    }

    /**
     * Shows one of three states. Recording shows the pause icon, paused shows the continue icon,
     * and idle shows the start icon with stop and return hidden and disabled.
     */
    public final void updateButtons() {
        if (recording) {
            startButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_record_pause));
            stopButton.setEnabled(true);
            returnButton.setEnabled(true);
            stopButton.setVisibility(View.VISIBLE);
            returnButton.setVisibility(View.VISIBLE);
            setWaveRunning(true);
            return;
        }
        if (recordPaused) {
            startButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_record_continue));
            stopButton.setEnabled(true);
            returnButton.setEnabled(true);
            stopButton.setVisibility(View.VISIBLE);
            returnButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_record_start));
            stopButton.setEnabled(false);
            returnButton.setEnabled(false);
            stopButton.setVisibility(View.GONE);
            returnButton.setVisibility(View.GONE);
        }
        setWaveRunning(false);
    }

    /**
     * Returns every flag to the idle state and disables play; it does not release the MediaPlayer
     * itself.
     */
    public final void resetPlayer() {
        recordPaused = false;
        recording = false;
        playerPrepared = false;
        playPaused = false;
        setWaveRunning(false);
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_record_play));
        recordNameView.setText(context.getResources().getString(R.string.record_tittle));
        recordNameView.setVisibility(View.GONE);
        recordTimeView.setVisibility(View.VISIBLE);

        playButton.setEnabled(false);
        // The literal limit text matches the 600-second limit used in updateRecordTime.
        timeText = "00:00/10:00";
        updateTimeDisplay();
    }

    /**
     * Used only while a recording is live or paused. Confirm stops the recording in notSave mode
     * so the temp file is deleted, frees the player and closes; cancel restores the time view and
     * play button.
     */
    public final void showCloseDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context);
        String titte = context.getResources().getString(R.string.close_record_voice);
        dialog.contentView.setText(titte);
        dialog.show();
        dialog.listener = new DiscardConfirmListener(this, dialog) {
            @Override
            public void onConfirm() {
                saveMode = "notSave";
                finishRecording();
                releasePlayer();
                finish();
            }

            @Override
            public void onCancel() {
                recordTimeView.setVisibility(View.VISIBLE);
                recordNameView.setVisibility(View.GONE);
                updateTimeDisplay();
                // Play is usable only when no recording is live or paused.
                playButton.setEnabled(!recording && !recordPaused);
                playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_record_play));
                waveView.showProgress = playerPrepared;
            }
        };
    }

    public final void updateTimeDisplay() {
        recordTimeView.setText(timeText);
    }

    /**
     * Does nothing when no player exists; otherwise it frees the player and marks it unprepared so
     * the next togglePlay prepares again.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playerPrepared = false;
            setWaveRunning(false);
            playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_record_play));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3000:
                if (data != null) {
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_path_list_key");
                    Intent mIntent = new Intent();
                    mIntent.putStringArrayListExtra("select_path_list_key", pathList);
                    setResult(1003, mIntent);
                    finish();
                } else {
                    if (resultCode == 2002) {
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {

    }

    public long lastClickTime = 0;

    /**
     * Clears the selected state on all four buttons before the debounce check, so it happens even
     * for ignored taps.
     */
    @Override
    public void onClick(View view) {
        playButton.setSelected(false);
        startButton.setSelected(false);
        stopButton.setSelected(false);
        returnButton.setSelected(false);
        // Taps within 1000 ms of the last accepted tap are ignored: taps at 0, 600 and 1200 ms
        // handle only the first and the third.
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        int viewId = view.getId();
        if (viewId == R.id.imv_close_voice) {
            if (recording || recordPaused) {
                showCloseDialog();
            } else {
                finish();
            }

        } else if (viewId == R.id.imv_play_voice) {
            togglePlay(true);
            // waveView gets the pause state that togglePlay just produced.
            lastPlayPaused = playPaused;
            waveView.setPausePlay(lastPlayPaused);

        } else if (viewId == R.id.imv_start_record) {
            startRecording();

        } else if (viewId == R.id.imv_stop_record) {
            //如果是录音时间到或者空间不足时候，点击完成，保存文件后结束录音
            if ("outTimeSave".equals(saveMode) || "noSpaceSave".equals(saveMode)) {
                saveAndFinish();
            } else {
                // Blocks the start button until message 1006 or onResume makes it clickable again.
                startButton.setClickable(false);
                saveMode = "onlySave";
                finishRecording();
            }

        } else if (viewId == R.id.imv_return_record) {
            startButton.setVisibility(View.VISIBLE);
            // A live recording is finished in returnSave mode, which deletes it and starts over.
            // For a paused or idle one, the temp file is deleted here so startRecording creates a
            // fresh recorder instead of resuming.
            if (recording) {
                saveMode = "returnSave";
                finishRecording();
            } else {
                if (!TextUtils.isEmpty(tempFilePath)) {
                    File file = new File(tempFilePath);
                    if(file.exists()) {
                        deleteTempFile();
                    }
                }
                startRecording();
            }
        } else if (viewId == R.id.imv_audio_list) {
            // Opens the file picker as request 3000 with screen type 4096 and the camera hidden,
            // passing earlier selections when there are any.
            Intent intent = new Intent(context, FileSelectActivity.class);
            if (alreadySelectPaths != null && alreadySelectPaths.size() > 0) {
                intent.putStringArrayListExtra("already_select_paths", alreadySelectPaths);
            }
            intent.putExtra("screen_type_key", 4096);
            intent.putExtra("show_camera_key", false);
            startActivityForResult(intent, 3000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is always this activity.
        context = this;
        Intent intent = getIntent();
        showList = intent.getBooleanExtra("is_show_list_key", false);
        // This is null when the caller sent no such extra, which replaces the empty list set at
        // declaration.
        alreadySelectPaths = intent.getStringArrayListExtra("already_select_paths");

        // 初始化播放线程
        playThread = new PlayThread(this);
        playThread.start();
        rootLayout = findViewById(R.id.rl_voice);
        recordTimeView = findViewById(R.id.tv_record_time);
        recordNameView = findViewById(R.id.tv_record_name);
        waveView = findViewById(R.id.waveLineView);
        playButton = findViewById(R.id.imv_play_voice);
        startButton = findViewById(R.id.imv_start_record);
        stopButton = findViewById(R.id.imv_stop_record);
        playProgressBar = findViewById(R.id.sb_set_play_progress);
        playTimeView = findViewById(R.id.tv_play_time);
        voiceTimeView = findViewById(R.id.tv_voice_time);
        returnButton = findViewById(R.id.imv_return_record);
        audioListButton = findViewById(R.id.imv_audio_list);
        if (showList) {
            audioListButton.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.imv_close_voice).setOnClickListener(this);
        playButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        audioListButton.setOnClickListener(this);
        waveView.setWaveProgressListener(this);
        playButton.setEnabled(false);
        playProgressBar.setOnSeekBarChangeListener(this);
        playProgressBar.setOnTouchListener(new PlaybackSeekTouchListener(this));
        updateTimeDisplay();
        updateButtons();

        // The action string is the platform's USB device detached broadcast.
        IntentFilter intentFilter = new IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED");
        registerReceiver(usbReceiver, intentFilter);
    }

    public BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.hardware.usb.action.USB_DEVICE_DETACHED")) {
                // Returns unless a recording is live and the microphone is gone, so a detached
                // device that leaves a microphone available changes nothing.
                if(!(recording && (!AppUtils.hasMicrophone(context)))) {
                    return;
                }
                pauseRecording();
                updateButtons();
                String message = context.getString(R.string.mic_gone);
                MediaUtils.showThrottledToast(context, message, Toast.LENGTH_SHORT);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != usbReceiver) {
            unregisterReceiver(usbReceiver);
        }
        if (playThread != null) {
            playThread.exitRequested = true;
        }
        releasePlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a recording is live or paused, back opens the discard dialog and consumes the key.
        // Otherwise the activity finishes and the key still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (recording || recordPaused) {
                showCloseDialog();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "max_activity" extra makes the root layout visible again.
        if (intent.getBooleanExtra("max_activity", false)) {
            rootLayout.setVisibility(View.VISIBLE);
        }
        // Because && binds tighter than ||, the wave runs if playback is active and unpaused, or
        // if a recording is live.
        setWaveRunning(!playPaused && playerPrepared || recording);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 需要通过用户操作，才计算播放位置
        if (userSeeking) {
            // 根据实时播放时长与进度条最大值相等的比值来换算播放位置
            long currPosition = (progress * mediaDuration) / duration;
            String time = AppUtils.formatDuration(currPosition);
            playTimeView.setText(time);
            if (mediaPlayer != null) {
                // A position at or past the end is moved 100 ms earlier, so 60500 seeks to 60400.
                int seekPosition = (int) (currPosition >= mediaDuration ? currPosition - 100L : currPosition);
                mediaPlayer.seekTo(seekPosition);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 恢复开始按钮可点击
        startButton.setClickable(true);
        startButton.setClickable(true);
        saveMode = "";
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Starting a drag pauses active playback without changing the play icon, because
        // userAction is false.
        if (userSeeking) {
            if (!playPaused) {
                togglePlay(false);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // Close-dialog listener: the dialog's yes discards the recording and closes this screen
    public abstract static class DiscardConfirmListener implements ConfirmDialog.ConfirmListener {
        public RecordVoiceActivity activity;
        public ConfirmDialog dialog;

        /**
         * The anonymous subclass in showCloseDialog reads the outer activity's fields directly;
         * this pair is only stored.
         */
        public DiscardConfirmListener(RecordVoiceActivity activity, ConfirmDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
    }

    // 播放时定时发送进度消息
    public static class PlayThread extends Thread {
        /**
         * volatile so that writes from the main thread to playing and exitRequested are seen by
         * the loop.
         */
        public volatile boolean playing = false;
        public volatile boolean exitRequested = false;
        /**
         * The thread holds only a weak reference to the activity.
         */
        public WeakReference<RecordVoiceActivity> activityRef;

        public PlayThread(RecordVoiceActivity activity) {
            super("PlayThread");
            activityRef = new WeakReference<RecordVoiceActivity>(activity);
        }

        @Override
        public void run() {
            // The activity is resolved once, when the loop begins, and used for the whole life of
            // the thread.
            RecordVoiceActivity activity = activityRef.get();
            while (!exitRequested) {
                try {
                    if (playing) {
                        MediaPlayer player = activity.mediaPlayer;
                        if (player != null && player.isPlaying()) {
                            activity.handler.sendEmptyMessage(1008);
                        } else {
                            // Once the player has stopped or been paused, polling stops until
                            // togglePlay sets playing again.
                            playing = false;
                        }
                    }
                    // The 10 ms sleep allows up to about 100 progress messages per second.
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

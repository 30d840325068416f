/*
 * Records to an MP3 file by starting an AudioEncoder on the output file with this manager as its
 * callback. It also runs a timer thread that, every 100 ms while isRecording is true, works out
 * the elapsed time and passes it, formatted and in raw ms, to the progress listener. The thread
 * exits once isRecording is cleared. start is a no-op while recording is already in progress.
 */
package app.recordvoice.recorder;

import app.utils.AppUtils;

import android.content.Context;
import android.util.Log;

import audio.encoder.AudioEncoder;

import com.edu.classroom.medialibrary.recordvoice.activity.RecordVoiceActivity;

import java.io.File;
import java.io.IOException;

//MP3 录音管理
public class Mp3RecorderManager implements AudioEncoder.EncoderCallback {
    //控制音频编码，并开线程统计录制时长
    public boolean isRecording=false;  //表标录音开始或录音结束
    public int recordedTime = 0;  //ms 已编码的时长
    public File outputFile;
    public AudioEncoder encoder;
    public long startTime = 0;
    //录音进度回调
    public RecordProgressListener progressListener;
    public interface RecordProgressListener {
        /**
         * Receives the formatted duration text and the recorded time in ms.
         */
        void updateRecordTime(String min, long time);
    }
    public long baseTime = 0;
    public Runnable timerTask = new Runnable() {  //统计已录制的实际时长
        public void run() {
            while (isRecording) {
                try {
                    Thread.sleep(100);

                    long end = System.currentTimeMillis();
                    long time = end - startTime;
                    // When the elapsed time since startTime falls below the time already recorded,
                    // baseTime is added to it. Example: with recordedTime at 5000, startTime reset
                    // so elapsed is 1200, and baseTime at 5000, the result is 6200. Otherwise the
                    // elapsed time is used as is.
                    if (time < recordedTime) {
                        recordedTime = (int) (baseTime + time);
                    } else{
                        recordedTime = (int)time;
                    }
                    String formatTimeStr = AppUtils.formatDuration(recordedTime);
                    Log.d("MP3RecorderManager", "走过的时长 "+ time);
                    if (progressListener != null) {
                        ((RecordVoiceActivity) progressListener).updateRecordTime(formatTimeStr, recordedTime);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    public Mp3RecorderManager(Context context, File outfile){
        outputFile=outfile;
    }
    public void start(){
        if (isRecording) {  //已开始
            return;
        }
        encoder=new AudioEncoder(outputFile);

        encoder.callback=this;  //设置编码回调
        try{
            // If encoder.start throws IOException, isRecording stays false and no timer thread is
            // launched.
            encoder.encoding=true;
            encoder.start();
            startTime =System.currentTimeMillis();
            //标识开始录制
            isRecording = true;
            new Thread(timerTask).start();
            // This reset takes effect before the first update in practice, because the timer
            // thread sleeps 100 ms before it first writes recordedTime.
            recordedTime = 0;  //0时长从录制后开始
        }catch (IOException e) {
            e.printStackTrace();
        }
    }
}

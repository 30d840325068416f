/*
 * Records from a shadowed built-in microphone that is fed a generated tone, then stops and checks
 * the returned file. The source blocks in real time, so waiting until the timer text leaves
 * "00:00" means about a second of audio was read. Stopping sets result 1003 with one path under
 * select_path_list_key. The file is named from record_tittle plus "0001.mp3" and must be larger
 * than 44100 bytes.
 */
package com.edu.classroom.medialibrary.recordvoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Environment;

import com.edu.classroom.medialibrary.R;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

import server.TestServer;

/** The recorder as the picker's audio tile opens it, on the host's built-in microphone. */
@RunWith(RobolectricTestRunner.class)
public class RecordVoiceActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void recordingStoppedComesBackAsAnMp3File() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A built-in microphone is registered as the only input device before the activity is
        // built.
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setInputDevices(Collections.singletonList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_MIC).build()));
        // the microphone hears a tone, 44.1 kHz 16-bit mono in real time
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                // Steps two bytes per sample and writes only the high byte of each little-endian
                // 16-bit sample, giving a sine of amplitude 100 in that byte. The i + 1 < off + n
                // test skips an odd trailing byte.
                for (int i = off; i + 1 < off + n; i += 2) {
                    b[i + 1] = (byte) (Math.sin(i / 20.0) * 100);
                }
                try {
                    // 44100 samples × 2 bytes = 88200 bytes per second, about 88 per millisecond,
                    // so a read of 4410 bytes sleeps 50 ms and the reads keep pace with real time.
                    Thread.sleep(n / 88);
                } catch (InterruptedException e) {
                    // An interrupted read reports 0 bytes.
                    return 0;
                }
                return n;
            }
        });
        RecordVoiceActivity voice = Robolectric.buildActivity(RecordVoiceActivity.class,
                new Intent(app, RecordVoiceActivity.class)).setup().get();
        voice.findViewById(R.id.imv_start_record).performClick();
        // With mm:ss text, leaving "00:00" means at least one second has been recorded.
        TestServer.waitFor(() -> !voice.recordTimeView.getText().toString().startsWith("00:00"));
        voice.findViewById(R.id.imv_stop_record).performClick();
        assertEquals(1003, shadowOf(voice).getResultCode());
        File mp3 = new File(shadowOf(voice).getResultIntent().getStringArrayListExtra("select_path_list_key").get(0));
        assertEquals(app.getString(R.string.record_tittle) + "0001.mp3", mp3.getName());
        assertTrue(mp3.length() > 44100);
    }
}

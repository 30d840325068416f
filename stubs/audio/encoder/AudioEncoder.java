// Stand-in for the app's native MP3 encoder (an LAME wrapper; no registry serves one): it records the
// microphone with AudioRecord and writes the raw 16-bit mono PCM to the file, without MP3 encoding.
package audio.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioEncoder {
    public interface EncoderCallback {
    }

    public EncoderCallback callback;
    public boolean encoding;
    /** Set by the caller: false with finished false pauses (file kept open), finished true ends the file. */
    public volatile boolean running;
    public volatile boolean finished;
    public boolean paused;
    public final File file;
    private AudioRecord record;
    private FileOutputStream out;
    private int bufferSize;

    public AudioEncoder(File file) {
        this.file = file;
    }

    /** Starts (or resumes) recording on a new thread until running or finished changes. */
    public void start() throws IOException {
        if (out == null) {
            out = new FileOutputStream(file, true);
            bufferSize = Math.max(2048, AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        }
        running = true;
        finished = false;
        new Thread(this::loop).start();
    }

    private void loop() {
        byte[] buffer = new byte[bufferSize];
        try {
            record.startRecording();
            while (running && !finished) {
                int n = record.read(buffer, 0, buffer.length);
                if (n > 0) {
                    out.write(buffer, 0, n);
                }
            }
            record.stop();
            if (finished) {
                record.release();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package app.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.camera.storage.MediaPathUtils;
import app.recordvoice.recorder.MediaScanListener;
import app.transfer.listener.MessageCallback;
import app.upload.AnnexUploadTask;

/**
 * App-wide helpers: opening a screen with one extra, the register encryption, the transfer
 * protocol's hex numbers, recording checks and the file upload of homework.
 */
public class AppUtils {

    /**
     * AES key of the register / log-off fields (AES/ECB/PKCS5Padding, Base64 without line breaks).
     * The code names no key, so this one is the app's own; the server must use the same.
     */
    public static final String AES_KEY = "WxTeacherPad2024";
    public static final long MIN_FREE_SPACE = 10L * 1024 * 1024;

    public static void startActivityWithStringExtra(Context context, Class<?> cls, String key, String value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }

    public static void startActivityWithIntExtra(Context context, Class<?> cls, String key, int value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }

    public static String encryptAes(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The transfer head starts with its length as 4 hex digits, e.g. "0010" gives 16.
     */
    public static int parseHexInt(byte[] head) {
        return Integer.parseInt(new String(head, 0, 4).trim(), 16);
    }

    public static long parseHexLong(byte[] digits) {
        return Long.parseLong(new String(digits).trim(), 16);
    }

    /**
     * Milliseconds as mm:ss, e.g. 125000 gives "02:05".
     */
    public static String formatDuration(long millis) {
        return MediaPathUtils.formatDuration((int) (millis / 1000));
    }

    public static float pointDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    public static boolean hasEnoughFreeSpace() {
        return Environment.getExternalStorageDirectory().getUsableSpace() > MIN_FREE_SPACE;
    }

    public static boolean hasMicrophone(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio.getDevices(AudioManager.GET_DEVICES_INPUTS).length > 0;
    }

    public static void scanMediaFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanListener());
    }

    /**
     * Uploads the files as fileType through AnnexUploadTask; the callback gets 0 at the start,
     * then the server's code with the uploaded URLs joined by ",".
     */
    public static void uploadFiles(Context context, String token, int fileType, String fileKey, List<File> files, MessageCallback callback) {
        new AnnexUploadTask(context, fileKey, fileType, token, files, callback).execute();
    }
}

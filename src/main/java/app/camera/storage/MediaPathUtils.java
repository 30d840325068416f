/*
 * Helpers for media files: folder path strings, minute:second formatting, and writing a bitmap to
 * a JPEG file. saveBitmap relies on createFile to make the parent folders first.
 */
package app.camera.storage;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaPathUtils {
    public static String rootDir = "";

    /**
     * The folder strings are joined once, at class initialization, so assigning rootDir later does
     * not change them.
     */
    public static String audioDir = rootDir + "audio/";

    public static String videoDir = rootDir + "video/";

    public static String pictureDir = rootDir + "picture/";


    public static String formatDuration(int seconds) {
        // Minutes are not capped at 59: 125 gives 02:05 and 6000 gives 100:00.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDurationCompact(int seconds) {
        return String.format("%02d%02d", seconds / 60, seconds % 60);
    }

    public static File createFile(String dir) {
        String folder = dir.substring(0, dir.lastIndexOf("/") + 1);
        File fileDir = new File(folder);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = null;
        try {
            file = new File(dir);
            if (!file.exists()) {
                file.createNewFile();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failures are only printed, so callers get the File even when it was not created.
        return file;
    }

    public static void saveBitmap(Bitmap bitmap, String filePath) {
        File mFile = MediaPathUtils.createFile(filePath);
        if (mFile.exists()) {
            mFile.delete();
        }

        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mFile))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
